/*
 * Shows a fixed list of animated sticker GIFs read from the app's assets and reports the tapped
 * position to a listener. The names are copied at construction, and each name is opened as a .gif
 * file under the given folder; every bind decodes its GIF afresh from the asset file and starts it
 * playing.
 */
package com.solrevik.button.stories.conversation.adapters;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

	private final String folderPrefix;
	private final List<String> stickerNames = new ArrayList<>();

	private OnItemClickListener listener;

	public StickersAdapter(String folder, List<String> stickerNames, OnItemClickListener listener) {
		this.listener = listener;
		folderPrefix = folder + File.separator;
		// Copied into the adapter's own list, so later changes to the caller's list do not alter
		// the items shown.
		this.stickerNames.addAll(stickerNames);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		return new ViewHolder(layoutInflater.inflate(R.layout.item_gif, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		GifDrawable gifDrawable = loadGif(holder.itemView.getContext(), stickerNames.get(position));
		holder.imageView.setImageDrawable(gifDrawable);
	}

	private GifDrawable loadGif(Context context, String name) {
		AssetManager assets = context.getAssets();
		GifDrawable gifDrawable;
		try {
			// For example, folder "stickers" and name "cat" open the asset stickers/cat.gif.
			AssetFileDescriptor afd = assets.openFd(folderPrefix + name + ".gif");
			gifDrawable = new GifDrawable(afd);
			afd.close();
			gifDrawable.start();
			return gifDrawable;
		} catch (IOException e) {
			Logger.error(e);

			return null;
		}
	}

	@Override
	public int getItemCount() {
		return this.stickerNames.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.gif_image)
		AspectRatioImageView imageView;

		ViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);

			// Sticker cells are square, set once per holder rather than on each bind.
			imageView.setAspectRatio(1);
		}

		@OnClick(R.id.gif_image)
		void onClickGifImage() {
			if (listener == null) {
				return;
			}

			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}

			// The adapter position is reported, and taps on a row that has no position
			// (NO_POSITION) are ignored.
			listener.onItemClick(position);
		}
	}
}
