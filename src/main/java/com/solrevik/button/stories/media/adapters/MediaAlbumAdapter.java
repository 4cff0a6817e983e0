/*
 * Shows media albums in a RecyclerView, one row per album with a cover and a name. The list is
 * held by reference and stays null, giving zero items, until setAlbums supplies it. Each bind
 * loads an image cover through Glide, builds a video thumbnail in place, or falls back to a
 * placeholder. A row click passes its position from the holder to the listener, and the listener's
 * owner reads the album's bucket id and name back with getAlbumIdAndName.
 */
package com.solrevik.button.stories.media.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.solrevik.button.stories.media.fragments.SelectAlbumFragment;
import com.solvarel.veon.russia.R;

import java.io.File;
import java.util.List;

/**
 * Adapter for media albums.
 */
public class MediaAlbumAdapter extends RecyclerView.Adapter<MediaAlbumAdapter.MediaAlbumViewHolder> {
    private List<SelectAlbumFragment.MediaAlbum> albums;
    private final Context context;

    /**
     * Listener for handling item clicks.
     */
    private final OnItemClickListener listener;

    public MediaAlbumAdapter(Context context, final OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public MediaAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_album_item, parent, false);

        return new MediaAlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MediaAlbumViewHolder holder, int position) {
        final SelectAlbumFragment.MediaAlbum mediaAlbum = albums.get(position);

        String albumName = mediaAlbum.getName();
        String path = mediaAlbum.getPath();

        final int mediaType = mediaAlbum.getMediaType();

        // Each branch sets the scale type itself because holders are recycled and may still carry
        // the previous row's setting.
        if (!TextUtils.isEmpty(path)) {

            if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(new File(path)).centerCrop().into(holder.imageView);
            }
            else {
                // The video thumbnail is decoded synchronously during bind; a null result, which
                // ThumbnailUtils returns when it cannot build one, falls back to the placeholder.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);

                if (bitmap != null) {
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.imageView.setImageBitmap(bitmap);
                }
                else {
                    showPlaceholder(holder.imageView);
                }
            }
        }
        else {
            showPlaceholder(holder.imageView);
        }

        // An empty or null name hides the text view instead of showing a blank label.
        if (!TextUtils.isEmpty(albumName)) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(albumName);
        }
        else {
            holder.textView.setVisibility(View.GONE);
        }
    }

    /**
     * CENTER_INSIDE scales the gallery icon down to fit without cropping it.
     */
    private void showPlaceholder(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.camera_gallery);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    /** Media album view holder */
    class MediaAlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) AspectRatioImageView imageView;
        @BindView(R.id.text) TextView textView;

        MediaAlbumViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives NO_POSITION while the row is being removed or a
                    // data change awaits layout; such clicks are dropped.
                    int selectedPosition = getAdapterPosition();
                    if (selectedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    listener.onItemClick(selectedPosition);
                }
            });
        }
    }

    /**
     * Returns a pair of two empty strings when no list is set, which callers treat as no album; a
     * position outside the list throws IndexOutOfBoundsException from List.get.
     */
    public Pair<String,String> getAlbumIdAndName(int position) {
        if (albums == null) {
            return new Pair<>("", "");
        }

        final SelectAlbumFragment.MediaAlbum mediaAlbum = albums.get(position);

        return new Pair<>(mediaAlbum.getBucketId(), mediaAlbum.getName());
    }

    /**
     * Sets albums.
     * @param albums a list of media albums
     */
    public void setAlbums(List<SelectAlbumFragment.MediaAlbum> albums) {
        // notifyDataSetChanged rebinds every row; passing null empties the grid.
        this.albums = albums;

        notifyDataSetChanged();
    }
}
