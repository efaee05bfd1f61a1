/*
 * Checks the ad layer end to end under Robolectric. Each test opens the game activity and builds a
 * controller over a zone of one or more entries. It then reads the outcome from the controllers'
 * debug lines, the views and dialogs the adapters add, and the main looper's queue. Posted or
 * delayed steps, such as an init answer, a late close or a timeout, happen only when the test
 * idles the main looper.
 */
package com.lorlatra.adsjh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUAdzConfig;
import com.lorlatra.adsjh.config.DAUBannerConfig;
import com.lorlatra.adsjh.config.DAUInterstitialConfig;
import com.lorlatra.adsjh.config.DAUVideoConfig;
import com.lorlatra.adsjh.core.DAUBannerController;
import com.lorlatra.adsjh.core.DAUInterstitialController;
import com.lorlatra.adsjh.core.DAUVideoController;
import com.ksc.ad.sdk.IKsyunAdLoadListener;
import com.tallara.piano.mi.GameAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
    private GameAct act;
    private ViewGroup root;

    @Before
    public void openGame() {
        // setup() takes the activity through create, start and resume, so the content view exists
        // before any ad needs it.
        act = Robolectric.buildActivity(GameAct.class).setup().get();
        root = act.findViewById(android.R.id.content);
    }

    /**
     * The banner's container is expected as the content view's second child, after the game's own
     * view. Its first child takes the click and its second child the close, which empties it.
     * close() then removes the container, leaving one child.
     */
    @Test
    public void bannerShowsInTheRootViewAndIsRemovedOnClose() {
        DAUBannerController banner = new DAUBannerController(root, act, zone(new DAUBannerConfig(), 641, "app,slot"));
        banner.show();
        assertEquals(1, logged("DAUBannerController 641 show"));
        ViewGroup container = (ViewGroup) root.getChildAt(1);
        container.getChildAt(0).performClick();
        assertEquals(1, logged("DAUBannerController 641 click"));
        container.getChildAt(1).performClick();
        assertEquals(1, logged("DAUBannerController 641 close"));
        assertEquals(0, container.getChildCount());

        banner.close();
        assertEquals(1, root.getChildCount());
    }

    /**
     * The interstitial reports loaded without any idling, so its load answers at once. Cancelling
     * the dialog reports the close only once the looper runs, and the finished adapter then
     * reports not loaded.
     */
    @Test
    public void yuMiInterstitialLoadsShowsAndCloses() {
        DAUInterstitialController ad = new DAUInterstitialController(act, zone(new DAUInterstitialConfig(), 641, "app,slot"));
        ad.load();
        assertTrue(ad.isLoaded());
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, logged("DAUInterstitialController 641 show"));
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(1, logged("DAUInterstitialController 641 click"));
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("DAUInterstitialController 641 close"));
        assertFalse(ad.isLoaded());
    }

    /**
     * The dialog's theme must resolve windowIsTranslucent to a nonzero value. A click on the view
     * with id 2 closes the dialog at once, while the back key needs the looper idled. The second
     * load and show on the same controller raise the close count to two.
     */
    @Test
    public void mimoNativeInterstitialShowsInATransparentDialogClosedByButtonOrBackKey() {
        DAUInterstitialController ad = new DAUInterstitialController(act, zone(new DAUInterstitialConfig(), 643, "app,slot"));
        ad.load();
        assertTrue(ad.isLoaded());
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, logged("DAUInterstitialController 643 show"));
        TypedValue translucent = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, translucent, true);
        assertNotEquals(0, translucent.data);
        dialog.findViewById(2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, logged("DAUInterstitialController 643 close"));

        ad.load();
        ad.show();
        dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, logged("DAUInterstitialController 643 close"));
    }

    /**
     * The looper must be idled after load so the SDK's posted init answer arrives. show() then
     * reports start, completion and the reward at once, but the close only after one second of
     * looper time.
     */
    @Test
    public void videoRewardReachesTheGameAndCloseComesASecondLater() {
        List<String> rewards = new ArrayList<>();
        DAUVideoController video = new DAUVideoController(act, zone(new DAUVideoConfig(), 644, "app,slot"), rewards::add);
        video.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isLoaded());
        video.show();
        assertEquals(1, logged("DAUVideoController 644 video started"));
        assertEquals(1, logged("DAUVideoController 644 video completed"));
        assertEquals(Arrays.asList(""), rewards);
        assertEquals(0, logged("DAUVideoController 644 close"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, logged("DAUVideoController 644 close"));
    }

    /**
     * Entries are tried in list order. The first banner entry lacks an app id and is refused, so
     * the second shows. The interstitial zone expects 999 to give no adapter, 641 to be refused
     * for its empty slot id and 643 to load.
     */
    @Test
    public void refusedConfigAndUnknownPlatformFallThroughToTheNext() {
        DAUBannerConfig bannerConfig = zone(new DAUBannerConfig(), 641, ",slot");
        new DAUBannerController(root, act, zone(bannerConfig, 641, "app,slot")).show();
        assertEquals(1, logged("DAUBannerController 641 request failed: request refused"));
        assertEquals(1, logged("DAUBannerController 641 show"));

        DAUInterstitialConfig config = zone(new DAUInterstitialConfig(), 999, "app,slot");
        zone(config, 641, "123,");
        DAUInterstitialController ad = new DAUInterstitialController(act, zone(config, 643, "app,slot"));
        ad.load();
        assertEquals(1, logged("DAUInterstitialController 641 request failed: request refused"));
        assertTrue(ad.isLoaded());
    }

    /**
     * With no active network every platform fails. The banner adds no view, and the interstitial
     * zone runs out after 643, leaving the controller without an adapter and not loaded.
     */
    @Test
    public void withoutNetworkFailuresAreReportedAndTheNextPlatformTried() throws Exception {
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new DAUBannerController(root, act, zone(new DAUBannerConfig(), 641, "app,slot")).show();
        assertEquals(1, logged("DAUBannerController 641 request failed: ERROR_NO_NETWORK"));
        assertEquals(1, root.getChildCount());

        DAUInterstitialController ad = new DAUInterstitialController(act,
                zone(zone(new DAUInterstitialConfig(), 641, "app,slot"), 643, "app,slot"));
        ad.load();
        assertEquals(1, logged("DAUInterstitialController 643 request failed: no network"));
        assertFalse(ad.isLoaded());

        // The Ksyun SDK's init fails without a network; an earlier test may have initialised it.
        // The queue is emptied first, so that the one task run after the load is the init's answer.
        Field manager = KscSdkManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A null video listener is enough here, since a failed load never gives a reward.
        new DAUVideoController(act, zone(new DAUVideoConfig(), 644, "app,slot"), null).load();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, logged("DAUVideoController 644 request failed: init failed"));
    }

    /**
     * The subclass keeps the request open without asking the SDK, so only the timeout can answer
     * it.
     */
    @Test
    public void unansweredRequestTimesOutAndItsLateAnswerIsDropped() {
        DAUVideoController video = new DAUVideoController(act, new DAUVideoConfig(), null);
        KscVideoAdapter adapter = new KscVideoAdapter(act, null, new DAUAdPlatDistribConfig(644, "app,slot"), video) {
            @Override
            public boolean startRequestAd() {
                // Its SDK never answers in time.
                return true;
            }
        };
        // Taken before handle() so the test can answer the request itself once the timeout has
        // fired.
        IKsyunAdLoadListener inFlight = adapter.loadListener;
        adapter.handle();
        // Advancing the looper by exactly the timeout length runs the armed runnable. The flag is
        // set and the controller logs the failure, finishes the adapter and, with an empty zone,
        // finds no platform left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DAUAdapter.REQUEST_TIME_OUT));
        assertTrue(adapter.isTimeOut);
        assertEquals(1, logged("DAUVideoController 644 request failed: request time out"));
        // An answer after the timeout must not reach the controller as a success.
        inFlight.onAdLoaded("slot");
        assertEquals(0, logged("DAUVideoController 644 request success"));
    }

    /**
     * Appends the entry and returns the same config, so nested calls build a zone in order:
     * zone(zone(c, 641, ...), 643, ...) tries 641, then 643.
     */
    private static <C extends DAUAdzConfig> C zone(C config, int platId, String adIdVals) {
        config.adPlatDistribConfigs.add(new DAUAdPlatDistribConfig(platId, adIdVals));
        return config;
    }

    private static long logged(String line) {
        // Counts the entries under the ad layer's tag whose message equals the line exactly; a
        // message that differs in one word counts zero.
        return ShadowLog.getLogsForTag("DAU").stream().filter(log -> log.msg.equals(line)).count();
    }
}
