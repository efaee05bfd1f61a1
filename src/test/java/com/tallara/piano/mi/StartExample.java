/*
 * Asks once for every kind of ad: a banner, two interstitial platforms and a rewarded video, each
 * in its own one-entry zone. The main looper is idled after each step whose answer is posted or
 * delayed. That way every close and the reward reach the printed log before the test ends.
 */
package com.tallara.piano.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUBannerConfig;
import com.lorlatra.adsjh.config.DAUInterstitialConfig;
import com.lorlatra.adsjh.config.DAUVideoConfig;
import com.lorlatra.adsjh.core.DAUBannerController;
import com.lorlatra.adsjh.core.DAUInterstitialController;
import com.lorlatra.adsjh.core.DAUVideoController;
import com.lorlatra.adsjh.listenser.DAUVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app from its manifest and, as the game's scripts would, asks for each kind of ad.
 * Run by the README's start command; the ad layer's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Robolectric's log shadow copies every log line to this stream, so the ad layer's debug
        // lines appear in the output.
        ShadowLog.stream = System.out;
        GameAct act = Robolectric.buildActivity(GameAct.class).setup().get();
        ViewGroup content = act.findViewById(android.R.id.content);

        DAUBannerConfig bannerConfig = new DAUBannerConfig();
        bannerConfig.adPlatDistribConfigs.add(new DAUAdPlatDistribConfig(641, "yumi-app,banner-slot"));
        new DAUBannerController(content, act, bannerConfig).show();

        // A fresh zone and controller for each platform, so each interstitial is tried on its own
        // instead of the second serving only as a fallback.
        for (DAUAdPlatDistribConfig platform : new DAUAdPlatDistribConfig[]{
                new DAUAdPlatDistribConfig(641, "yumi-app,interstitial-slot"),
                new DAUAdPlatDistribConfig(643, "mimo-app,native-slot")}) {
            DAUInterstitialConfig interstitialConfig = new DAUInterstitialConfig();
            interstitialConfig.adPlatDistribConfigs.add(platform);
            DAUInterstitialController interstitial = new DAUInterstitialController(act, interstitialConfig);
            interstitial.load();
            interstitial.show();
            // Cancelling the dialog and idling the looper let the close reach the controller,
            // which finishes the adapter before the next platform runs.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }

        DAUVideoConfig videoConfig = new DAUVideoConfig();
        videoConfig.adPlatDistribConfigs.add(new DAUAdPlatDistribConfig(644, "ksc-app,video-slot"));
        DAUVideoController video = new DAUVideoController(act, videoConfig, new DAUVideoListener() {
            @Override
            public void onVideoRewarded(String reward) {
                System.out.println("game got the reward: \"" + reward + "\"");
            }
        });
        video.load();
        // The video's init answer arrives through the main looper, so the video counts as loaded
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        video.show();
        // The video's close arrives a second after show(); idling that long lets it be logged
        // before the test returns.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
