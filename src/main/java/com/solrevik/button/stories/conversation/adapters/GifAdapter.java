/*
 * Shows a list of GIF search results as image items and reports a tapped GIF to one listener.
 * setGifs replaces the list and redraws every item; each bind clears the old image, picks a media
 * entry from the result's first media collection and hands loading into the image view to
 * TenorHelper. A tap reads the drawable that loading left in the view, so a GIF can be reported
 * only once the view holds a drawable.
 */
package com.solrevik.button.stories.conversation.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.button.stories.conversation.gif.GifData;
import com.solrevik.button.stories.conversation.gif.GifMedia;
import com.solrevik.button.stories.conversation.gif.GifResult;
import com.solrevik.button.stories.conversation.gif.TenorHelper;
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {

	private List<GifResult> gifs;

	private TenorHelper tenorHelper;

	private OnGifClickListener listener;

	public GifAdapter(Context context) {
		tenorHelper = TenorHelper.getInstance(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		return new ViewHolder(layoutInflater.inflate(R.layout.item_gif, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// Clearing first keeps a recycled holder from showing the previous item's GIF, and a tap
		// on it does nothing until a drawable is set again.
		holder.imageView.setImageDrawable(null);

		GifResult gifResult = gifs.get(position);
		GifMedia gifMedia = gifResult.getFirstMediaCollection().getGifOrTiny(true);
		if (gifMedia == null) {
			Logger.warn("Gif data is empty");
			return;
		}

		tenorHelper.loadGif(holder.imageView.getContext(), gifMedia, gifResult.getId(), holder.imageView, false, 0, null);
	}

	@Override
	public int getItemCount() {
		// Before setGifs is first called the list is null and the list shows no items.
		return gifs != null ? gifs.size() : 0;
	}

	public void setGifs(List<GifResult> gifs) {
		this.gifs = gifs;
		notifyDataSetChanged();
	}

	public void setOnGifClickListener(OnGifClickListener listener) {
		this.listener = listener;
	}

	public interface OnGifClickListener {
		void onClick(GifData gif);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.gif_image)
		AspectRatioImageView imageView;

		ViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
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

			Drawable drawable = imageView.getDrawable();
			if (drawable == null) {
				Logger.warn("On click gif image: drawable is null");
				return;
			}

			// When the view holds a cross-fade, layer 1 is the image faded in, and that is the one
			// measured and passed on.
			if (drawable instanceof TransitionDrawable) {
				drawable = ((TransitionDrawable) drawable).getDrawable(1);
			}

			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();

			// The aspect ratio is width over height, e.g. 200 by 100 gives 2.0; a zero height
			// gives 1 instead of dividing by zero.
			GifData gifData = new GifData(gifs.get(position), (GifDrawable) drawable, height == 0 ? 1 : (float)width/height);
			listener.onClick(gifData);
		}
	}
}
