/*
 * Ecpm, firm and precision are fixed here; the SDK reports the served ad's.
 */
package com.anythink.core.api;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's ad info: the stand-in network has one ad source per
 * placement, so the ad source is named after the placement.
 */
public class ATAdInfo {
    private final String topOnPlacementId;

    public ATAdInfo(String topOnPlacementId) {
        this.topOnPlacementId = topOnPlacementId;
    }

    public String getTopOnPlacementId() {
        return topOnPlacementId;
    }

    public String getAdsourceId() {
        return "source-" + topOnPlacementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return topOnPlacementId;
    }

    public double getEcpm() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    public String getCurrency() {
        return "USD";
    }
}
