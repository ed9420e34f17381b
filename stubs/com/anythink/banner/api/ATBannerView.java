/*
 * This stub never requests anything: each load succeeds one main-looper turn later, whereas the
 * SDK fetches from its network and can fail.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's banner view: a load answers on the main thread with
 * one plain blue ad in this view, shown while the view is attached; a tap on the ad is its click.
 */
public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    /** The listener that the project gave; a test plays through it what the viewer does. */
    public ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ATAdInfo info = new ATAdInfo(placementId);
            View ad = new View(getContext());
            ad.setBackgroundColor(Color.BLUE);
            ad.setOnClickListener(v -> listener.onBannerClicked(info));
            removeAllViews();
            addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
            listener.onBannerLoaded();
            if (getParent() != null) {
                listener.onBannerShow(info);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
