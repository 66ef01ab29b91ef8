package com.pelvorix.vbox.main;

public class AppConstants {
    /**
     * Extra of VpnMainActivity's intent: where the VPN screen was entered from.
     */
    public static final String EXTRA_VPN_ENTRANCE = "extra_vpn_entrance";
}
