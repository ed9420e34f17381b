/*
 * Logs only here; the SDK sends events to its servers.
 */
package com.reyun.tracking.sdk;

import android.util.Log;

/**
 * Stand-in for the ReYun tracking SDK: its server is not part of this project, so each event that
 * it is handed is logged.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void setAdShow(String adPlatform, String adId, String fill) {
        Log.i(TAG, "setAdShow " + adPlatform + " " + adId + " " + fill);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.i(TAG, "setAdClick " + adPlatform + " " + adId);
    }
}
