/*
 * Called by the video controller once for each reward event.
 */
package com.lorlatra.adsjh.listenser;

/**
 * The game's side of a rewarded video: the reward of a video watched to its end.
 */
public interface DAUVideoListener {
    void onVideoRewarded(String reward);
}
