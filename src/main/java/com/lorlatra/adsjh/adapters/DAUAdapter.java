/*
 * Runs the request cycle every ad adapter shares. handle() arms a main-looper timeout and then
 * asks the subclass to start its request, and the notify methods pass the platform's answers on to
 * the core listener. A success or a failure disarms the timeout, so the timeout runnable runs only
 * for a request left unanswered for REQUEST_TIME_OUT milliseconds. That runnable marks isTimeOut,
 * lets the subclass react and then reports a failure. finish() disarms the timeout and lets the
 * subclass drop what it holds.
 */
package com.lorlatra.adsjh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.listenser.DAUCoreListener;

/**
 * Common part of the ad adapters: the request cycle with its timeout, finish(), and the events
 * handed on to the ad core.
 */
public abstract class DAUAdapter {
    /** How long a request may wait for its answer, in milliseconds. */
    public static final long REQUEST_TIME_OUT = 10000;

    public Context ctx;
    public DAUAdPlatDistribConfig adPlatConfig;
    /** Set once a request got no answer in time; the adapters then drop its late answers. */
    public boolean isTimeOut = false;
    private DAUCoreListener coreListener;

    /**
     * Bound to the main looper, so the timeout always runs on the main thread whatever thread
     * handle() was called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            // The flag is set before the subclass hook and the failure, so both already see it.
            // The failure's removeCallbacks finds nothing here, since this runnable is the one
            // running.
            isTimeOut = true;
            requestTimeOut();
            notifyRequestAdFail("request time out");
        }
    };

    DAUAdapter(Context ctx, DAUAdPlatDistribConfig adPlatConfig, DAUCoreListener coreListener) {
        this.ctx = ctx;
        this.adPlatConfig = adPlatConfig;
        this.coreListener = coreListener;
    }

    /**
     * Starts a request. The timeout is armed first, so that an answer given at once disarms it;
     * a refused request is reported as a failure.
     */
    public void handle() {
        // Cleared on every request, so an adapter handled again after a timeout accepts answers
        // again.
        isTimeOut = false;
        handler.postDelayed(timeOut, REQUEST_TIME_OUT);
        // A false return goes through notifyRequestAdFail, which disarms the timeout armed just
        // above. A refused request is therefore reported once, not again ten seconds later.
        if (!startRequestAd()) {
            notifyRequestAdFail("request refused");
        }
    }

    public void finish() {
        handler.removeCallbacks(timeOut);
        onFinishClearCache();
    }

    public void notifyRequestAdSuccess() {
        handler.removeCallbacks(timeOut);
        coreListener.onReceiveAdSuccess(this);
    }

    public void notifyRequestAdFail(String error) {
        handler.removeCallbacks(timeOut);
        coreListener.onReceiveAdFailed(this, error);
    }

    public void notifyShowAd() {
        coreListener.onShowAd(this);
    }

    public void notifyClickAd() {
        coreListener.onClickAd(this);
    }

    public void notifyCloseAd() {
        coreListener.onCloseAd(this);
    }

    public abstract boolean startRequestAd();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();
}
