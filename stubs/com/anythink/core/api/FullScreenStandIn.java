/*
 * Loads here never fail and answer one looper turn later; show clears ready at once, then plays.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the stand-in for the TopOn (AnyThink) ad SDK, shared by its interstitial and reward video:
 * a load answers on the main thread and makes the ad ready; a show plays the ad through the listener.
 */
public abstract class FullScreenStandIn<L> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean ready;
    /** The listener that the project gave; a test plays through it what the network or the viewer does. */
    public L listener;

    protected FullScreenStandIn(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            Log.i(getClass().getSimpleName(), "loaded " + placementId);
            loaded();
        });
    }

    public void show(Activity activity) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        handler.post(() -> play(info));
    }

    protected abstract void loaded();

    protected abstract void play(ATAdInfo info);
}
