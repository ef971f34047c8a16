/*
 * Stand-in for the video player view. A video player is not rebuilt here: the view is a plain
 * placeholder that shows which video id is loaded.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private final TextView screen;
    private final PlayerUIController controller = new PlayerUIController();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlayerUIController getPlayerUIController() {
        return controller;
    }

    /** Makes a player and hands it to the listener; the player is then ready. */
    public void initialize(final YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        final YouTubePlayer player = new YouTubePlayer(this);
        post(() -> {
            listener.onInitSuccess(player);
            player.ready();
        });
    }

    void show(String videoId) {
        screen.setText("Playing video " + videoId);
    }

    /** The owner is destroyed: the player stops. */
    @Override
    public void onDestroy() {
        screen.setText("");
    }
}
