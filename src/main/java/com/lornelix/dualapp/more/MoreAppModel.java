/*
 * Holds one promoted app's data as the dialogs read it: package name, icon and banner links,
 * description, display name, priority, and two display strings for rating and download count.
 */
package com.lornelix.dualapp.more;

public class MoreAppModel {
    private String pkm, linkIcon, des, linkBanner, name;
    private int priority;
    /**
     * Kept as strings because they go straight into TextView.setText; an int there would be taken
     * as a resource id.
     */
    private String mNumberRate, mTotalDownload;

    /**
     * Arguments are positional and seven of the eight are strings, so swapping two compiles and
     * silently shows the wrong data; callers must follow this order.
     */
    public MoreAppModel(String pkm, String linkIcon, String des, String linkBanner, String name, int priority, String mNumberRate, String mTotalDownload) {
        this.pkm = pkm;
        this.linkIcon = linkIcon;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
        this.priority = priority;
        this.mNumberRate = mNumberRate;
        this.mTotalDownload = mTotalDownload;
    }

    /**
     * Store package name, passed to FindID both to open its store page and to check whether it is
     * installed.
     */
    public String getPkm() {
        return pkm;
    }

    public void setPkm(String pkm) {
        this.pkm = pkm;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLinkBanner() {
        return linkBanner;
    }

    public void setLinkBanner(String linkBanner) {
        this.linkBanner = linkBanner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getmNumberRate() {
        return mNumberRate;
    }

    public void setmNumberRate(String mNumberRate) {
        this.mNumberRate = mNumberRate;
    }

    public String getmTotalDownload() {
        return mTotalDownload;
    }

    public void setmTotalDownload(String mTotalDownload) {
        this.mTotalDownload = mTotalDownload;
    }
}
