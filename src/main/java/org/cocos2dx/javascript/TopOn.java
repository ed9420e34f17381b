/*
 * Connects a Cocos2d-x activity to the AnyThink ad SDK for banner, interstitial, rewarded video
 * and splash placements. It reports ad events to JavaScript through Jsni and to ReYunTracking. The
 * constructor initialises the SDK and attaches a bottom-centred banner container; unless IS_BaiBao
 * is set, it then prepares every format. Each showX method calls the matching initX with isShow
 * true, and initX lazily builds one SDK object per format in a field, then shows it if ready or
 * starts a load. Interstitial and reward close callbacks reload, while hideSplashAd and
 * hideBannerAd null their fields so the next init rebuilds from scratch.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TopOn {
    // javascript 监听对象
    public static String jsFunctionName = "cc.PlatformUtils.java2JsEvent";
    //BaiBao
    public static boolean IS_BaiBao = false;

    // 声明 各种渠道 ID
    public static String TDappID = "YOUR_TD_APP_ID";
    public static String TDChanel = "\u597d\u6e38\u5feb\u7206";
    /**
     * The app id and key are passed once, to ATSDK.init in the constructor.
     */
    private final String appId = "YOUR_TOPON_APP_ID";
    private final String appKey = "YOUR_TOPON_APP_KEY";
    /**
     * There is one placement id per format, and each init method hands its id to the SDK object it
     * builds.
     */
    private final String bannerId = "YOUR_BANNER_PLACEMENT_ID";
    private final String interstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    private final String rewardId = "YOUR_REWARD_PLACEMENT_ID";
    private final String splashId = "YOUR_SPLASH_PLACEMENT_ID";
    private final String fullScreenId = "";

    private final String TAG = "TopOn";

    //  js app
    private Cocos2dxActivity activity;
    //  banner
    private FrameLayout mExpressContainer;
    /**
     * These hold the full display size in pixels, read once in the constructor from the default
     * display.
     */
    private int expressViewWidth;
    private int expressViewHeight;
    /**
     * Null until the first initBannerAd and again after hideBannerAd; it stays non-null across
     * onBannerClose.
     */
    private ATBannerView mBannerView;
    private View bannerView;
    //  插屏
    private ATInterstitial mInterstitialAd;
    //  激励视频
    private ATRewardVideoAd mRewardVideoAd;
    //  开屏
    private FrameLayout mSplashContainer;
    private View splashView;
    /**
     * Non-null from initSplashAd until hideSplashAd; while it is set, further initSplashAd calls
     * return without doing anything.
     */
    private ATSplashAd splashAd;
    private final boolean countDownSplash = false;

    /**
     * Views are added here through addContentView, so this must run on the UI thread with a live
     * activity.
     */
    public TopOn(Cocos2dxActivity activity) {
        this.activity = activity;
        // SDK init comes first, so that the ad objects built by the init calls below are created
        // after it.
        ATSDK.init(activity, appId, appKey);
        ATSDK.setNetworkLogDebug(true);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        expressViewWidth = dm.widthPixels;
        expressViewHeight = dm.heightPixels;
        // This is the single banner container: full width, height fitted to its content, pinned to
        // the bottom centre over the game view.
        mExpressContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mExpressContainer, params);
        // With IS_BaiBao false, its default, all four formats are prepared here. The interstitial
        // and reward calls pass false, so they only load. The splash shows itself from onAdLoaded
        // once loaded.
        if (!IS_BaiBao) {
            initBannerAd(false);
            initInterstitialAd(false);
            initRewardAd(false);
            initSplashAd(true);
        }
    }

    //******************************* Banner START *******************************//

    public void initBannerAd(boolean isShow) {
        // The banner view is created once. Every call after that puts the same view back in the
        // container if its close took it off, and runs loadAd again.
        if (mBannerView == null) {
            mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);
            //        设置Banner拉宽拉伸
            mExpressContainer.addView(mBannerView);
            // The banner is sized to the screen width in pixels, for example 1080 on a
            // 1080-pixel-wide screen, with its height left to its content.
            int kWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(kWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBannerView.setLayoutParams(layoutParams);
            //        添加监听
            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    //            打点
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    entity.getAdsourceId();
                    entity.getNetworkFirmId();
                    entity.getNetworkPlacementId();
                    entity.getEcpm();
                    entity.getEcpmPrecision();
                    entity.getCurrency();
                    //            打点
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    // mBannerView stays non-null, so the next initBannerAd adds it back to the
                    // container.
                    if (mBannerView != null && mBannerView.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) mBannerView.getParent();
                        viewGroup.removeView(mBannerView);
                    }
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                }
            });
        }
        // True only after onBannerClose has detached the view. On first creation the addView above
        // has already attached it, so the view is never added twice.
        if (mBannerView.getParent() == null) {
            mExpressContainer.addView(mBannerView);
        }
        // This runs on every call, so each showBannerAd requests a fresh ad into the same view.
        mBannerView.loadAd();
    }

    //  载入banner
    public void showBannerAd() {
        // This follows the same path as the constructor's preload: reattach the view if it was
        // detached, then load.
        initBannerAd(true);
    }

    //******************************* Banner END *******************************//
    //******************************* 插屏广告 START *******************************//
    public void initInterstitialAd(boolean isShow) {
        //        mInterstitialAd初始化
        if (mInterstitialAd == null) {
            //        mInterstitialAd初始化
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            //        添加监听
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                }

                // A failed load is only logged; a retry happens on the next init or show call,
                // which loads again when no ad is ready.
                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    //            打点
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    entity.getAdsourceId();
                    entity.getNetworkFirmId();
                    entity.getNetworkPlacementId();
                    entity.getEcpm();
                    entity.getEcpmPrecision();
                    entity.getCurrency();
                    //            打点
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                    Log.v(null, "ReYunTracking.setAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo adInfo) {
                    // 关闭后 再重新加载
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    Log.v(null, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());

                }
            });
        }
        //        进行展示
        if (mInterstitialAd.isAdReady()) {
            // Showing needs both a ready ad and isShow true. The constructor's preload passes
            // false and only logs.
            if (isShow) {
                mInterstitialAd.show(activity);
            } else {
                Log.v(TAG, "ad is ready");
            }
        } else {
            // When no ad is ready, nothing is shown, even for a show call, and no event goes to
            // JavaScript, unlike the reward ad. The load started here lets a later call find the
            // ad ready.
            mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");
        }
    }

    //  载入插屏
    public void showInterstitialAd() {
        // This only shows if an ad is already loaded; otherwise it starts a load and returns.
        initInterstitialAd(true);
    }

    //******************************* 插屏广告 END   *******************************//

    //******************************* 激励视频 START *******************************//
    public void initRewardAd(boolean isShow) {
//        初始化激励视频
        if (mRewardVideoAd == null) {
//        初始化激励视频
            mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);
//        开启监听
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                // playADSuccess is the event that tells JavaScript to grant the reward.
                // onRewardedVideoAdFailed also sends it for one error code.
                @Override
                public void onReward(ATAdInfo entity) {
                    //        播放下一步
                    Jsni.java2JsEvent("playADSuccess");
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // A load failure with code "4004" is answered with playADSuccess, the same as
                    // a granted reward; every other code is only logged.
                    if (adError.getCode().equals("4004")) {
                        Jsni.java2JsEvent("playADSuccess");
                    }
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    entity.getAdsourceId();
                    entity.getNetworkFirmId();
                    entity.getNetworkPlacementId();
                    entity.getEcpm();
                    entity.getEcpmPrecision();
                    entity.getCurrency();
                    //            打点
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // Reloading after close lets the next showRewardAd find an ad ready instead of
                    // answering playADFailed.
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    //            打点
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }
            });
        }
//        准备好了就播放视频，否则重新加载
        if (mRewardVideoAd.isAdReady()) {
            // Like the interstitial, this shows only when the ad is ready and isShow is true; the
            // constructor's call just logs.
            if (isShow) {
                mRewardVideoAd.show(activity);
            } else {
                Log.v(TAG, "ad is ready");
            }
        } else {
            // A show call with no ready ad fails at once: JavaScript gets playADFailed and has to
            // call again after this load completes.
            mRewardVideoAd.load();
            if (isShow) {
                Jsni.java2JsEvent("playADFailed");
            }
        }
    }

//     展示 视频
    public void showRewardAd() {
        // JavaScript receives either playADSuccess from onReward or an immediate playADFailed.
        initRewardAd(true);
    }

    //******************************* 激励视频 END *******************************//

    //******************************* 开屏广告 START *******************************//
    public void initSplashAd(boolean isShow) {
        // Nothing happens while a splash object exists, so a second call during loading or showing
        // is ignored until hideSplashAd clears splashAd.
        if (splashAd == null) {
            // The container, with its skip text, is inflated and attached again for each splash
            // ad after hideSplashAd took the last one off.
            if (mSplashContainer == null) {
                // Inflating with a null root drops the layout's own root parameters; the
                // full-screen, centred parameters come from addContentView below.
                mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash, null);
                View textView = mSplashContainer.findViewById(R.id.toponTextView);
                // Tapping this text view skips the splash through the same hideSplashAd path as
                // dismiss and no-ad.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSplashAd();
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                activity.addContentView(mSplashContainer, layoutParams);
            }
            //                获取横竖屏
            int orientation = activity.getResources().getConfiguration().orientation;
            //        加载闪屏广告
            splashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded() {
                    //                加载完成进行展示
                    splashAd.show(activity, mSplashContainer);
                }

                @Override
                public void onNoAdError(AdError adError) {
                    //            没广告就 隐藏
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    // With no ad, the container is removed at once so the game view is no longer
                    // covered.
                    hideSplashAd();
                }

                @Override
                public void onAdShow(ATAdInfo entity) {
                    //            打点
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                }

                @Override
                public void onAdClick(ATAdInfo entity) {
                    //            点击 打点
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(ATAdInfo entity) {
                    //                隐藏广告
                    hideSplashAd();
                }
            }, 5000);
            //        本地扩展参数：容器宽高
            Map<String, Object> localMap = new HashMap<String, Object>();
            // The container was attached with MATCH_PARENT in both directions, so both values put
            // here are -1, the MATCH_PARENT constant, rather than pixel counts.
            localMap.put("key_width", mSplashContainer.getLayoutParams().width);
            localMap.put("key_height", mSplashContainer.getLayoutParams().height);
            splashAd.setLocalExtra(localMap);
            //        加载闪屏广告
            if (splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();
            }
            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);
        }
    }

//      展示 开屏 广告
    public void showSplashAd() {
        // This has an effect only when no splash object is pending; otherwise it returns with
        // nothing changed.
        initSplashAd(true);
    }

    /**
     * Skip click, no-ad and dismiss all end here. Every step checks for null, so repeated calls do
     * nothing more. The container goes with its skip text, and the next splash inflates both anew.
     */
    public void hideSplashAd() {
        if (mSplashContainer != null) {
            //        移除 广告展示视图
            mSplashContainer.removeAllViews();
            ((ViewGroup) mSplashContainer.getParent()).removeView(mSplashContainer);
            mSplashContainer = null;
        }
        if (splashAd != null) {
            //        销毁 广告并 置空
            splashAd.onDestory();
            splashAd = null;
        }
    }

    //******************************* 开屏广告 END *******************************//
    //************************  全屏视频广告 直接使用插屏 START ***************//
    public void initFullScreenVideoAd(boolean isShow) {
        // Full-screen video has no placement of its own here: it loads and shows the interstitial
        // and shares its ready state.
        initInterstitialAd(isShow);
    }

    public void showFullScreenVideoAd() {
        // This is the same as showInterstitialAd, so a full-screen call can show an interstitial
        // preloaded by the constructor.
        showInterstitialAd();
    }

    //******************************* 全屏视频广告  END *******************************//
    public void hideBannerAd() {
        // Unlike onBannerClose, which only detaches the view, this destroys it and nulls the
        // field, so the next initBannerAd builds a new view and listener.
        if (mBannerView != null) {
            //        移除 广告展示视图
            mExpressContainer.removeView(mBannerView);
            //        销毁 广告并 置空
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    /**
     * Has no body; the interstitial that full-screen video maps onto changes only through
     * initInterstitialAd and its own close callback.
     */
    public void hideFullScreenVideoAd() {

    }

    /**
     * Has no body; the reward ad changes only through initRewardAd and its listener, whose close
     * callback reloads it.
     */
    public void hideRewardAd() {

    }
}
