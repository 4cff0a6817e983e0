/*
 * Hosts a video trimmer for the video URI in the launching intent, writes the trimmed clip into
 * the media upload cache folder and returns it to the caller. onCreate configures the trimmer and
 * registers this activity as its listener; the trimmer then calls back onTrimStarted, getResult,
 * cancelAction or onError. Every outcome ends in finish, which detaches the listener and tears the
 * trimmer down before the activity closes, so the caller gets RESULT_OK and the file only from
 * getResult.
 */
package com.solrevik.button.stories.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrevik.button.MainActivity;
import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.utils.UiUtils;
import com.jaldatro.common.logging.Logger;
import com.solvarel.veon.russia.R;

import java.io.File;
import java.lang.reflect.Method;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Activity for trimming video.
 */
public class TrimVideoActivity extends MainActivity implements OnTrimVideoListener{
    @BindView(R.id.timeline)
    K4LVideoTrimmer videoTrimmer;

    @BindView(R.id.progress_bar)
    View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trim_video);
        // Keeps the unbinder in the inherited field so the bound views can be released later.
        butterKnifeUnbinder = ButterKnife.bind(this);

        final Intent intent = getIntent();


        int tempDuration = intent.getIntExtra("EXTRA_DURATION", 0);
        // This fallback applies only when the passed duration is below 3: a value from 0 to 2
        // (including a missing extra, read as 0) gives 3 and a negative value gives 10; e.g. 2
        // becomes 3, -1 becomes 10, and 30 is used as is.
        final int newDuration = (tempDuration >= 0) ? 3 : 10;

        final String destFolder = CacheUtils.getMediaUploadDir(getApplicationContext());

        videoTrimmer.setMaxDuration((tempDuration < 3) ? newDuration : tempDuration);

        videoTrimmer.setOnTrimVideoListener(this);
        videoTrimmer.setVideoURI(intent.getData());
        // The separator is appended so the trimmer receives a folder path that ends in a slash.
        videoTrimmer.setDestinationPath(destFolder + File.separator);

        Snackbar.make(videoTrimmer, R.string.large_media_description, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onTrimStarted() {
        Logger.debug("Trim video started");
        UiUtils.setVisibilitySafely(progressView, View.VISIBLE);
    }

    @Override
    public void getResult(final Uri uri) {
        UiUtils.setVisibilitySafely(progressView, View.GONE);

        String url = uri.toString();
        String path;
        if (url.contains(":")) {
            path = uri.getPath();

        } else {
            path = url;
        }

        final File file = new File(path);
        // File.length returns 0 when the file does not exist, so the reported size is then 0.
        long size = file.length();
        Logger.debug("Trim video result: %s, %d", uri, size);

        // The caller receives a file URI typed video/mp4 and the byte size under EXTRA_SIZE.
        setResult(RESULT_OK, new Intent().setDataAndType(Uri.fromFile(file), "video/mp4").putExtra("EXTRA_SIZE", size));
        finish();
    }

    @Override
    public void finish() {
        // finish is reached from getResult, cancelAction and onError as well as from the system;
        // the null check covers a call when no trimmer view is bound.
        if (videoTrimmer != null) {
            videoTrimmer.setOnTrimVideoListener(null);
            // Any reflection failure is caught and logged, so destroy and super.finish still run.
            try {
                // Clear the trimmer's internal state through its private method
                Method method = K4LVideoTrimmer.class.getDeclaredMethod("f");
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(videoTrimmer);
                }
                Logger.debug("Trim video cleared");
            } catch (Exception e) {
                Logger.log(e);
            }

            videoTrimmer.destroy();
        }
        super.finish();
    }

    @Override
    public void cancelAction() {
        Logger.debug("Trim video cancel");
        finish();
    }

    @Override
    public void onError(String message) {
        Logger.debug("Trim video error: %s", message);
        finish();
    }
}
