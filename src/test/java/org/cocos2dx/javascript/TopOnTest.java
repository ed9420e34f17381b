/*
 * Drives TopOn end to end under Robolectric. Each test builds AppActivity, calls only Jsni's
 * static methods or the stubs' public listeners, and reads TopOn's private fields by reflection
 * through Jsni.topOn. Stub callbacks are posted to the main looper, and the tests call idle() to
 * run them before checking. Tracking and scripts are checked as the log lines that the Tracking
 * and bridge stubs write. TopOn.IS_BaiBao is static and some tests set it, so tearDown resets it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.bkb.zzds.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    private AppActivity activity;

    @After
    public void tearDown() {
        // IS_BaiBao is static, so a true value left by one test would carry into the next.
        TopOn.IS_BaiBao = false;
    }

    @Test
    public void startPreloadsEveryAdShowsTheSplashAndTracksTheShows() {
        start();
        FrameLayout banners = field("mExpressContainer");
        // The banner container sits at the bottom, centred horizontally.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banners.getLayoutParams()).gravity);
        // One child inside the ATBannerView means its stub load has already answered with an ad.
        assertEquals(1, ((ATBannerView) banners.getChildAt(0)).getChildCount());
        assertTrue(((ATInterstitial) field("mInterstitialAd")).isAdReady());
        assertTrue(((ATRewardVideoAd) field("mRewardVideoAd")).isAdReady());
        FrameLayout splash = field("mSplashContainer");
        // Two children: the stub's ad view at index 0, under the view the container already held.
        assertEquals(2, splash.getChildCount());
        // Startup tracks exactly one show for the banner and one for the splash.
        assertEquals(1, tracked(show("bannerId")));
        assertEquals(1, tracked(show("splashId")));
    }

    @Test
    public void startWithBaiBaoPreloadsNothing() {
        TopOn.IS_BaiBao = true;
        start();
        // With IS_BaiBao set, start adds no banner and creates none of the other ads.
        assertEquals(0, ((FrameLayout) field("mExpressContainer")).getChildCount());
        assertNull(field("mInterstitialAd"));
        assertNull(field("mRewardVideoAd"));
        assertNull(field("splashAd"));
    }

    @Test
    public void bannerShowsIsTrackedAndComesOffOnHideAndClose() {
        start();
        FrameLayout banners = field("mExpressContainer");
        Jsni.showBannerAd();
        idle();
        ATBannerView banner = (ATBannerView) banners.getChildAt(0);
        // Startup's show plus this one make two tracked banner shows.
        assertEquals(2, tracked(show("bannerId")));
        // A tap on the stub's ad view fires onBannerClicked, which is tracked as a click.
        banner.getChildAt(0).performClick();
        assertEquals(1, tracked(click("bannerId")));

        Jsni.hideBannerAd();
        // Checked with no idle(): the hide ran straight away, because Jsni's runOnUiThread was
        // called on the main thread.
        assertEquals(0, banners.getChildCount());
        Jsni.showBannerAd();
        idle();
        banner = (ATBannerView) banners.getChildAt(0);
        // After a hide and a new show, the banner again holds a loaded ad.
        assertEquals(1, banner.getChildCount());

        // The close is played through the listener, as the network would report it.
        banner.listener.onBannerClose(new ATAdInfo(field("bannerId")));
        assertEquals(0, banners.getChildCount());
        Jsni.showBannerAd();
        idle();
        // After a close, show puts the same ATBannerView back rather than a new one.
        assertEquals(banner, banners.getChildAt(0));
    }

    @Test
    public void interstitialAndFullScreenVideoShowWhenReadyElseOnlyLoad() {
        // Nothing is preloaded, so the first show request finds no ready ad.
        TopOn.IS_BaiBao = true;
        start();
        Jsni.showInterstitialAd();
        ATInterstitial ad = field("mInterstitialAd");
        idle();
        // The ad was not ready at the call, so it was only loaded: it is ready after idle, but no
        // show was tracked.
        assertTrue(ad.isAdReady());
        assertEquals(0, tracked(show("interstitialId")));

        // showFullScreenVideoAd plays the same mInterstitialAd; the stub's show clears ready at
        // once.
        Jsni.showFullScreenVideoAd();
        assertFalse(ad.isAdReady());
        idle();
        assertEquals(1, tracked(show("interstitialId")));
        // Ready again after one idle, so a new load was started during that idle.
        assertTrue(ad.isAdReady());
        // A click played through the listener is tracked against the interstitial placement.
        ad.listener.onInterstitialAdClicked(new ATAdInfo(field("interstitialId")));
        assertEquals(1, tracked(click("interstitialId")));
    }

    @Test
    public void rewardTellsTheScriptItsOutcome() throws Exception {
        TopOn.IS_BaiBao = true;
        start();
        // The first request finds no ad and starts a load; the second, after idle, plays it.
        Jsni.showRewardAd();
        ATRewardVideoAd ad = field("mRewardVideoAd");
        idle();
        Jsni.showRewardAd();
        idle();
        assertEquals(1, tracked(show("rewardId")));
        // Ready again once the played ad's callbacks have run.
        assertTrue(ad.isAdReady());
        ad.listener.onRewardedVideoAdPlayClicked(new ATAdInfo(field("rewardId")));
        assertEquals(1, tracked(click("rewardId")));
        // Two load failures with different codes, played through the listener.
        ad.listener.onRewardedVideoAdFailed(new AdError("4004", "no fill"));
        ad.listener.onRewardedVideoAdFailed(new AdError("2001", "timeout"));
        // scripts() first lets the engine thread drain, so every event queued above is logged, in
        // queue order.
        assertEquals(Arrays.asList(script("playADFailed"), script("playADSuccess"), script("playADSuccess")), scripts());
    }

    @Test
    public void java2JsEventRunsTheScriptOnTheEngineThread() throws Exception {
        start();
        CountDownLatch engineBusy = new CountDownLatch(1);
        // Blocks the engine thread until the latch opens, so any task queued after it must wait.
        activity.runOnGLThread(() -> {
            try {
                engineBusy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Jsni.java2JsEvent("playADSuccess");
        // No script yet: java2JsEvent only queued its work on the busy engine thread.
        assertEquals(Collections.emptyList(), logs("Cocos2dxJavascriptJavaBridge"));
        engineBusy.countDown();
        assertEquals(Collections.singletonList(script("playADSuccess")), scripts());
    }

    @Test
    public void splashEndsOnSkipDismissOrNoAdAndStartsAfresh() {
        start();
        FrameLayout splash = field("mSplashContainer");
        // Index 0 holds the stub's ad view; tapping it is tracked as a splash click.
        splash.getChildAt(0).performClick();
        assertEquals(1, tracked(click("splashId")));
        // The skip view ends the splash: the container is emptied and splashAd is dropped.
        splash.findViewById(R.id.toponTextView).performClick();
        assertEquals(0, splash.getChildCount());
        assertNull(field("splashAd"));

        // A new request loads and shows a fresh splash once the looper idles.
        Jsni.showSplashAd();
        idle();
        splash = field("mSplashContainer");
        assertEquals(2, splash.getChildCount());
        // Advancing five seconds fires the stub's timed dismissal, which ends the splash in the
        // same way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, splash.getChildCount());
        assertNull(field("splashAd"));

        Jsni.showSplashAd();
        ATSplashAd ad = field("splashAd");
        // No-ad is reported through the listener right after the request, before the load answers.
        ad.listener.onNoAdError(new AdError("4001", "no fill"));
        idle();
        // Even though the stub's pending load also answers during this idle, a no-ad leaves the
        // container empty and splashAd null, as the other endings do.
        assertEquals(0, splash.getChildCount());
        assertNull(field("splashAd"));
    }

    private void start() {
        // setup() takes the activity through creation and resume; idle() then lets the stubs'
        // startup loads answer.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a private field of the TopOn that Jsni holds; the result is cast unchecked to whatever
     * type the caller expects.
     */
    private static <T> T field(String name) {
        return ReflectionHelpers.getField(Jsni.topOn, name);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Counts log lines equal to the whole event text, so a different ad source or fill never
     * matches.
     */
    private static long tracked(String event) {
        return logs("Tracking").stream().filter(event::equals).count();
    }

    private static String show(String placementField) {
        String id = field(placementField);
        // For a placement id p, the stub ATAdInfo gives the ad source source-p, so this is
        // "setAdShow source-p p 1", with fill 1.
        return "setAdShow source-" + id + " " + id + " 1";
    }

    private static String click(String placementField) {
        String id = field(placementField);
        return "setAdClick source-" + id + " " + id;
    }

    private static String script(String event) {
        return "cc.PlatformUtils.java2JsEvent(\"" + event + "\")";
    }

    // The scripts that reached the engine, once every task queued on its thread has run.
    private List<String> scripts() throws InterruptedException {
        // The engine thread runs tasks in order, so this latch opens only after everything queued
        // before it.
        CountDownLatch done = new CountDownLatch(1);
        activity.runOnGLThread(done::countDown);
        // Fails the test rather than hanging if the engine thread stays blocked for five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return logs("Cocos2dxJavascriptJavaBridge");
    }
}
