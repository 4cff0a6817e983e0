/*
 * Connects an album row holder to its views: the constructor finds the required image view, typed
 * as AspectRatioImageView, and the text view in the row and assigns both to the holder. unbind
 * nulls both fields and drops the holder reference; calling it a second time throws
 * IllegalStateException.
 */
package com.solrevik.button.stories.media.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.yalantis.ucrop.R;

public class MediaAlbumAdapter$MediaAlbumViewHolder_ViewBinding implements Unbinder {
    private MediaAlbumAdapter.MediaAlbumViewHolder target;

    public MediaAlbumAdapter$MediaAlbumViewHolder_ViewBinding(MediaAlbumAdapter.MediaAlbumViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AspectRatioImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        MediaAlbumAdapter.MediaAlbumViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
    }
}
