/*
 * Forwards each ad show and click to ReYun's static Tracking calls, with the arguments unchanged
 * and in order; it keeps no state.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

/**
 * Hands each ad show and click to the ReYun tracking SDK.
 */
public class ReYunTracking {
    public static void setAdShow(String adsourceId, String placementId, String fill) {
        Tracking.setAdShow(adsourceId, placementId, fill);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Tracking.setAdClick(adsourceId, placementId);
    }
}
