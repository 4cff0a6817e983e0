/*
 * Binds the media fragment's grid and send button: the constructor stores the required
 * RecyclerView in the fragment and routes clicks on the send view to onSendButtonClicked. unbind
 * clears the grid field, removes the click listener and drops the button reference; a second call
 * throws IllegalStateException.
 */
package com.solrevik.button.stories.media.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class SelectMediaFragment_ViewBinding implements Unbinder {
    private SelectMediaFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View sendButtonView;

    public SelectMediaFragment_ViewBinding(final SelectMediaFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_media, "field 'recyclerView'", RecyclerView.class);

        View fabView = Utils.findRequiredView(source, R.id.send_media, "method 'onSendButtonClicked'");
        sendButtonView = fabView;

        // The debouncing listener ignores further clicks until a runnable it posts to the main
        // thread has run, so a quick double tap calls onSendButtonClicked once.
        fabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onSendButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectMediaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
