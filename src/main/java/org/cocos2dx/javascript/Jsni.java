/*
 * Keeps the activity and TopOn that init stores once, and every static call relies on them, so
 * init must run before the script calls anything. Ad requests go to TopOn on the UI thread. Events
 * going back to the script are queued on the engine's thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The bridge between the game's script and Java. Cocos's reflection calls only static methods, so
 * each TopOn show/hide call has a static method of the same name here, run on the UI thread against
 * the one TopOn that AppActivity made.
 */
public class Jsni {
    private static Cocos2dxActivity activity;
    /**
     * Package-private, so tests in this package reach TopOn's fields through it.
     */
    static TopOn topOn;

    public static void init(Cocos2dxActivity activity, TopOn topOn) {
        Jsni.activity = activity;
        Jsni.topOn = topOn;
    }

    // Runs TopOn.jsFunctionName with the event's name in the game's script, on the engine's thread.
    public static void java2JsEvent(final String name) {
        // With the tests' function name, "playADSuccess" becomes
        // cc.PlatformUtils.java2JsEvent("playADSuccess").
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(TopOn.jsFunctionName + "(\"" + name + "\")"));
    }

    public static void showBannerAd() {
        // topOn::showBannerAd reads topOn when this line runs; on the UI thread the call runs at
        // once, otherwise it is queued.
        activity.runOnUiThread(topOn::showBannerAd);
    }

    public static void hideBannerAd() {
        activity.runOnUiThread(topOn::hideBannerAd);
    }

    public static void showInterstitialAd() {
        activity.runOnUiThread(topOn::showInterstitialAd);
    }

    public static void showFullScreenVideoAd() {
        activity.runOnUiThread(topOn::showFullScreenVideoAd);
    }

    public static void hideFullScreenVideoAd() {
        activity.runOnUiThread(topOn::hideFullScreenVideoAd);
    }

    public static void showRewardAd() {
        activity.runOnUiThread(topOn::showRewardAd);
    }

    public static void hideRewardAd() {
        activity.runOnUiThread(topOn::hideRewardAd);
    }

    public static void showSplashAd() {
        activity.runOnUiThread(topOn::showSplashAd);
    }

    public static void hideSplashAd() {
        activity.runOnUiThread(topOn::hideSplashAd);
    }
}
