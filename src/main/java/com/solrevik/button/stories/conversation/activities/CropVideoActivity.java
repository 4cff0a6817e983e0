/*
 * Previews a picked video and lets the user add a caption, then returns the result to the caller.
 * The URI comes from the intent data; when it is missing, the activity ends at once with
 * RESULT_CANCELED. Done returns RESULT_OK with the video URI and any non-blank trimmed caption,
 * and Cancel returns RESULT_CANCELED. Player controls are hidden on resume, after the first layout
 * and when playback becomes ready. Tapping toggles them.
 */
package com.solrevik.button.stories.conversation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.button.stories.common.viewer.VideoPlayerActivity;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

public class CropVideoActivity extends VideoPlayerActivity {

    @BindView(R.id.caption) EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_video);

        Intent intent = getIntent();

        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            Logger.warn("No uri");

            // This happens before any view binding, so the video views are never touched.
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        }

        butterKnifeUnbinder = ButterKnife.bind(this);
        subscription = UiUtils.subscribeBackNavigation(veonToolbar);

        initializeViews();

        // Set before `loadVideo` so the value is already in place when playback starts.
        playWhenReady = false;

        loadVideo(uri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editText != null) {
            // Keeps the keyboard closed when returning, even though the caption field can take
            // focus.
            UiUtils.toggleKeyboard(editText, false);
        }

        if (rootView != null) {
            // The listener hides the controls after the next layout, then removes itself. onPause
            // removes it in case it never ran.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        // Hides the controls right away as well; the layout listener hides them again after the
        // next layout.
        hideController();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);

        // player is ready
        if (playbackState == com.google.android.exoplayer2.ExoPlayer.STATE_READY) {
            // Hiding the controls again once the player is ready undoes any they showed while
            // loading.
            hideController();
        }
    }

    private void loadVideo(Uri uri) {
        hidePreview();

        startPlayingVideo(uri);
    }

    @OnClick(R.id.doneButton)
    public void onClickDone() {
        // `videoUri` comes from the player base class, so the result carries the URI that was
        // actually loaded.
        Intent intent = new Intent().setData(videoUri);

        if (editText.getText() != null) {
            String text = editText.getText().toString().trim();
            // A caption of only whitespace trims to empty and is left out.
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra("EXTRA_OUTPUT_CAPTION", text);
            }
        }
        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void toggleControlsVisibility() {
        Logger.debug("toggleControlsVisibility: %b", controlsVisible);

        // Controls are hidden only when a player view exists and they are visible; every other
        // case shows them.
        if (playerView != null && controlsVisible) {
            hideController();
        } else {
            showController();
        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            hideController();

            if (rootView != null) {
                // The listener removes itself, so it fires once per resume.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }

    };

}
