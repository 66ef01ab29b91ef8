/*
 * Holds one announced update, filled field by field through setters; nothing here reads the fields
 * back, and unset ones keep Java's defaults of null, 0 and false.
 */
package com.lornelix.dualapp.ua;

/**
 * An app update as the remote config announces it.
 */
public class UpdatedObject {
    private String title;
    private String des;
    private int status;
    private String url;
    private boolean force;
    private int versionCode;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
