/*
 * Wires the trim activity's views: the constructor looks up the required trimmer and progress
 * views in the given root and stores them in the activity's fields, and unbind clears those fields
 * again. unbind may run only once per binding; a second call throws IllegalStateException because
 * the first one nulls the target reference.
 */
package com.solrevik.button.stories.media;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class TrimVideoActivity_ViewBinding implements Unbinder {
    private TrimVideoActivity target;

    public TrimVideoActivity_ViewBinding(TrimVideoActivity target, View source) {
        this.target = target;

        target.videoTrimmer = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'videoTrimmer'", K4LVideoTrimmer.class);
        target.progressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressView'"); // progress view is required
    }

    @Override
    public void unbind() {
        TrimVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoTrimmer = null;
        target.progressView = null;
    }
}
