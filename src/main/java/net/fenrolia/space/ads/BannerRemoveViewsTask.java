/*
 * Runs on the UI thread to clear every child of the host's banner view, which is reached through
 * the owning IronSource listener.
 */
package net.fenrolia.space.ads;

class BannerRemoveViewsTask implements Runnable {
    final IronSourceBannerListener owner;

    BannerRemoveViewsTask(IronSourceBannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.bannerView.removeAllViews();
    }
}
