/*
 * Feeds a grid of device photos and videos from a MediaStore cursor and tracks the user's
 * selection by _ID. The cursor gives the count, each row's media type as view type, and its _ID as
 * the stable item id; swapCursor and changeCursor replace it and refresh the cached _ID column
 * index. The selection set outlives cursor changes: toggleSelection flips one id and reports it,
 * and in multi-select mode each bind marks selected rows. Image and video content URIs load
 * through Glide behind a white placeholder.
 */
package com.solrevik.button.stories.conversation.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.solvarel.common.text.DateUtils;
import com.solvarel.veon.russia.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaItemsKeyboardAdapter extends RecyclerView.Adapter<MediaItemsKeyboardAdapter.MediaItemsViewHolder> {

	private final Context context;

	private Cursor cursor;

	/**
	 * True exactly when a cursor is held; the constructor and swapCursor keep it in step with
	 * cursor.
	 */
	private boolean hasData;

	/**
	 * Column index of _ID in the current cursor, or -1 with none; recomputed for each new cursor
	 * because column order can differ between cursors.
	 */
	private int idColumnIndex;

	private final Drawable placeholderDrawable;

	private final boolean multiSelect;

	/**
	 * Holds item ids, not positions, so a selection stays with the same media when rows move or
	 * the cursor changes.
	 */
	private final Set<Long> selectedIds = new HashSet<>();

	private OnSelectionChangeListener selectionListener;

	public MediaItemsKeyboardAdapter(Context context, Cursor cursor, boolean multi) {
		this.context = context;
		this.cursor = cursor;
		hasData = cursor != null;
		idColumnIndex = hasData ? cursor.getColumnIndexOrThrow(BaseColumns._ID) : -1;
		multiSelect = multi;
		setHasStableIds(true);
		placeholderDrawable = new ColorDrawable(Color.WHITE);
	}

	public Cursor getCursor() {
		return cursor;
	}

	@Override
	public int getItemCount() {
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public long getItemId(int position) {
		// hasData is set whenever a cursor is given, by the constructor or swapCursor. So with no cursor, or
		// while hasStableIds() is false, every id is -1 and toggleSelection does nothing.
		if (hasStableIds() && hasData && cursor != null) {
			return cursor.moveToPosition(position) ? cursor.getLong(idColumnIndex) : RecyclerView.NO_ID;
		}
		return -1L;
	}

	/**
	 * Unlike swapCursor, this closes the replaced cursor; passing the current cursor again makes
	 * swapCursor return null, so nothing is closed.
	 */
	public void changeCursor(Cursor cursor) {
		Cursor old = swapCursor(cursor);
		if (old != null) {
			old.close();
		}
	}

	/**
	 * Returns the previous cursor unclosed, leaving it to the caller, or null when the same cursor
	 * is passed again. Passing null reports the old rows as removed; since the same-cursor case
	 * already returned, an old cursor is always present in that branch.
	 */
	public Cursor swapCursor(Cursor newCursor) {
		if (newCursor == cursor) {
			return null;
		}
		Cursor oldCursor = cursor;
		cursor = newCursor;
		if (newCursor != null) {
			idColumnIndex = newCursor.getColumnIndexOrThrow(BaseColumns._ID);
			hasData = true;
			notifyDataSetChanged();
		} else {
			idColumnIndex = -1;
			hasData = false;
			notifyItemRangeRemoved(0, oldCursor.getCount());
		}
		return oldCursor;
	}

	@Override
	public int getItemViewType(int position) {
		// The row's media type, e.g. MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO, becomes the view type;
		// 0 is returned when there is no cursor or no row at that position.
		if (cursor != null && cursor.moveToPosition(position)) {
			return cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));
		}
		return 0;
	}

	@Override
	public MediaItemsViewHolder onCreateViewHolder(ViewGroup parent, int view) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View itemView = layoutInflater.inflate(R.layout.media_popup_item, parent, false);
		return new MediaItemsViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MediaItemsViewHolder holder, final int position) {
		holder.imageView.setAspectRatio(1);

		if (cursor != null && cursor.moveToPosition(position)) {
			int type = getItemViewType(position);
			long id = getItemId(position);

			// Resource 0 clears the mark image, so unselected rows show no marker in multi-select
			// mode.
			if (multiSelect) {
				holder.markView.setImageResource(selectedIds.contains(id) ? R.drawable.selection_marker : 0);
			} else {
				holder.markView.setVisibility(View.GONE);
			}

			if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
				holder.videoSign.setVisibility(View.VISIBLE);
				holder.videoDuration.setVisibility(View.VISIBLE);
				// The video's content URI is built from the row's _ID under the external video
				// collection, and the duration column, in milliseconds, is formatted by DateUtils.
				int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
				int videoId = cursor.getInt(columnIndex);
				int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
				long duration = cursor.getLong(durationIndex);
				holder.videoDuration.setText(DateUtils.formatTime(duration));
				Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);

				if (videoUri != null) {
					Glide.with(context)
							.load(videoUri.toString())
							.centerCrop()
							.placeholder(placeholderDrawable)
							.into(holder.imageView);
				} else {
					holder.imageView.setImageDrawable(placeholderDrawable);
				}
			} else {
				// Every type other than video is treated as an image and loaded from the external
				// images collection.
				holder.videoSign.setVisibility(View.GONE);
				holder.videoDuration.setVisibility(View.GONE);
				int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
				int imageId = cursor.getInt(columnIndex);
				Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
				if (imageUri != null) {
					Glide.with(context)
							.load(imageUri.toString())
							.centerCrop()
							.placeholder(placeholderDrawable)
							.into(holder.imageView);
				} else {
					holder.imageView.setImageDrawable(placeholderDrawable);
				}
			}
		}
	}

	/**
	 * Flips one item's selection by id, redraws all rows so the marker updates, then reports the
	 * new state and the set's size; e.g. selecting ids 7 then 9 reports (true, 9, 2).
	 */
	public void toggleSelection(int position) {
		long id = getItemId(position);
		if (id == -1) {
			return;
		}

		boolean added;
		if (selectedIds.contains(id)) {
			selectedIds.remove(id);
			added = false;
		} else {
			selectedIds.add(id);
			added = true;
		}

		notifyDataSetChanged();

		if (selectionListener != null) {
			selectionListener.onSelectionChanged(added, id, selectedIds.size());
		}
	}

	public void setOnSelectionChangeListener(OnSelectionChangeListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Returns the live set, so changes made through it bypass the listener and the refresh.
	 */
	public Set<Long> getSelectedIds() {
		return selectedIds;
	}

	/**
	 * Adds ids without refreshing or notifying the listener, so visible markers change only on the
	 * next bind or refresh.
	 */
	public void addSelectedIds(List<Long> ids) {
		if (!ids.isEmpty()) {
			selectedIds.addAll(ids);
		}
	}

	public void clearSelection() {
		if (selectedIds != null) {
			selectedIds.clear();
			notifyDataSetChanged();
		}
	}

	public void setSelectedIds(List<Long> ids) {
		selectedIds.clear();
		if (!ids.isEmpty()) {
			selectedIds.addAll(ids);
		}
		notifyDataSetChanged();
	}

	public interface OnSelectionChangeListener {
		void onSelectionChanged(boolean selected, long id, int selectedCount);
	}

	/**
	 * The same report under the name the media picker's host implements.
	 */
	public interface OnSelectedItemsListener extends OnSelectionChangeListener {
		void onSelected(boolean selected, long id, int selectedCount);

		/**
		 * Forwards the adapter's callback to onSelected, so an implementer writes only onSelected.
		 */
		@Override
		default void onSelectionChanged(boolean selected, long id, int selectedCount) {
			onSelected(selected, id, selectedCount);
		}
	}

	public static class MediaItemsViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.mark)
		public ImageView markView;
		@BindView(R.id.video_sign)
		public ImageView videoSign;
		@BindView(R.id.video_duration)
		public TextView videoDuration;
		@BindView(R.id.image)
		AspectRatioImageView imageView;

		MediaItemsViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}
	}
}
