/*
 * Binds the album fragment's grid: the constructor finds the required RecyclerView in the root
 * view and stores it in the fragment, and unbind sets it back to null. A second unbind throws
 * IllegalStateException because the first drops the target.
 */
package com.solrevik.button.stories.media.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class SelectAlbumFragment_ViewBinding implements Unbinder{
    private SelectAlbumFragment target;

    public SelectAlbumFragment_ViewBinding(SelectAlbumFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.albums_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectAlbumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
