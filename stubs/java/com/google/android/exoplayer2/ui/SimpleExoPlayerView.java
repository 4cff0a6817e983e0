// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A video surface (TextureView) in an aspect-ratio frame, a shutter shown until the first frame,
 * and a playback control. The frame and the shutter carry the ids exo_content_frame and
 * exo_shutter of the app's resources.
 */
public class SimpleExoPlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final View shutterView;
    private final TextureView surfaceView;
    private final PlaybackControlView controller;
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Its aspect ratio is never set here, while ExoPlayer updates it on each video size
        // change.
        contentFrame = new AspectRatioFrameLayout(context);
        contentFrame.setId(idOf(context, "exo_content_frame"));
        // Always a TextureView; ExoPlayer defaults to a SurfaceView unless the layout asks for a
        // texture view.
        surfaceView = new TextureView(context);
        contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Never hidden, as this stub adds no player listener, whereas ExoPlayer hides the shutter
        // on the first rendered frame.
        shutterView = new View(context);
        shutterView.setId(idOf(context, "exo_shutter"));
        shutterView.setBackgroundColor(Color.BLACK);
        contentFrame.addView(shutterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new PlaybackControlView(context);
        controller.setId(idOf(context, "exo_controller"));
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.setVideoTextureView(null);
        }
        this.player = player;
        controller.setPlayer(player);
        if (player != null) {
            player.setVideoTextureView(surfaceView);
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void showController() {
        controller.show();
    }

    public void hideController() {
        controller.hide();
    }

    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return player != null && controller.dispatchMediaKeyEvent(event);
    }
}
