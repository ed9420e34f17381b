/*
 * Loads here always succeed one looper turn later, and a shown ad dismisses itself after a fixed
 * five seconds.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's splash ad: a load answers on the main thread and makes
 * the ad ready; a show puts one plain orange ad under the container's own views, a tap on it is its
 * click, and it is dismissed when its time runs out.
 */
public class ATSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean ready;
    /** The listener that the project gave; a test plays through it what the network does. */
    public final ATSplashAdListener listener;

    /**
     * Context, request info and fetch timeout are ignored.
     */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The network's default splash configuration; the stand-in network has none to check. */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Object requestInfo) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded();
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(255, 140, 0));
        ad.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(ad, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.i("ATSplashAd", "shown " + placementId);
        listener.onAdShow(info);
        handler.postDelayed(() -> listener.onAdDismiss(info), SHOW_MILLIS);
    }

    /**
     * Cancels the pending load and dismissal but leaves the ad view in place.
     */
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
