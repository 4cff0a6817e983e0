/*
 * Wires the annotated fields of ConversationsListFragment to its inflated view. The constructor
 * looks up the root, progress bar and list by id and loads the divider drawable. unbind clears the
 * three view fields; a second call throws IllegalStateException.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class ConversationsListFragment_ViewBinding implements Unbinder {
    private ConversationsListFragment target;

    public ConversationsListFragment_ViewBinding(ConversationsListFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, and the message names the field.
        target.content = Utils.findRequiredViewAsType(source, R.id.root, "field 'content'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.divider = ContextCompat.getDrawable(source.getContext(), R.drawable.divider);
    }

    @Override
    public void unbind() {
        ConversationsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.progressBar = null;
        target.recyclerView = null;
    }
}
