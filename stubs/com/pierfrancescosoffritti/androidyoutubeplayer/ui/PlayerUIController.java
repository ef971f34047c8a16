/*
 * Stand-in for the video player's controls. A video player is not rebuilt here: the controls
 * only keep what was asked of them.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

public class PlayerUIController {
    private boolean fullscreenButton;
    private boolean liveVideoUI;
    private boolean bufferingProgress;

    public void showFullscreenButton(boolean show) {
        fullscreenButton = show;
    }

    public void enableLiveVideoUI(boolean enable) {
        liveVideoUI = enable;
    }

    public void showBufferingProgress(boolean show) {
        bufferingProgress = show;
    }
}
