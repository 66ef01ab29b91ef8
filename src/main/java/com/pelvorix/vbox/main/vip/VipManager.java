package com.pelvorix.vbox.main.vip;

/**
 * VIP membership and its current offer.
 */
public class VipManager {
    private static final OfferInfo offerInfo = new OfferInfo();

    /**
     * VIP unlocks the VPN. This app sells no VIP, so it is never bought here.
     */
    public static boolean isVpnUnlocked() {
        return false;
    }

    public static OfferInfo getOfferInfo() {
        return offerInfo;
    }

    public static class OfferInfo {
        /**
         * The discount in percent, such as "30", or null when there is none.
         */
        public String discountPercent;
    }
}
