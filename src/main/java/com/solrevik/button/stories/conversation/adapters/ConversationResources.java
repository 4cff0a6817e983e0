/*
 * Loads, once per Context, the drawables, colors, pixel size and strings that conversation rows
 * use, and exposes them as final public fields so callers read them without further resource
 * lookups. Everything is fetched in the constructor; placeholderSpans alone starts empty and is
 * the one mutable member, a map from int keys to ImageSpan that callers fill. Two copies of the
 * muted icon are kept: one tinted with the gray chat text color and one left untinted.
 */
package com.solrevik.button.stories.conversation.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.solvarel.common.Preconditions;
import com.solvarel.veon.russia.R;

public class ConversationResources {
	public final SparseArray<ImageSpan> placeholderSpans;
	public final Drawable placeholderDrawable;
	public final Drawable roundedGreyBackground;
	public final Drawable statusNormalIcon;
	public final Drawable statusSentIcon;
	public final Drawable statusDeliveredIcon;
	public final Drawable statusReadIcon;
	public final Drawable alertIcon;
	public final Drawable unmuteIcon;
	public final Drawable muteIcon;
	public final Drawable mutedIcon;
	public final Drawable mutedIconCopy;

	public final int halfBlackColor;
	public final int veonBlueColor;
	public final int veonYellowColor;
	public final int blackColor;
	public final int grayChatTextColor;
	public final int whiteColor;
	public final int errorTextColor;

	public final int iconSizeSmall;

	public final String unknownText;

	public final String emptyConversationText;

	public final String unnamedConversationText;
	public final String videoText;
	public final String pictureText;
	public final String voiceMessageText;
	public final String gifText;
	public final String stickerText;
	public final String missedCallText;
	public final String youTriedCallText;

	public final String youPrefixText;
	public final String youGenText;
	public final String typingText;

	public ConversationResources(Context context) {
		// A null context fails here, before any resource lookup.
		Preconditions.requireNonNull(context);

		this.placeholderSpans = new SparseArray<>();
		this.placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.group_placeholder);
		this.roundedGreyBackground = ContextCompat.getDrawable(context, R.drawable.shape_filled_grey_mid_radius_24);
		this.halfBlackColor = ContextCompat.getColor(context, R.color.half_black);
		this.veonBlueColor = ContextCompat.getColor(context, R.color.veon_blue);
		this.veonYellowColor = ContextCompat.getColor(context, R.color.veon_yellow);
		this.blackColor = ContextCompat.getColor(context, R.color.black_solid);
		this.whiteColor = ContextCompat.getColor(context, R.color.veon_white);
		this.grayChatTextColor = ContextCompat.getColor(context, R.color.gray_chat_text);
		this.errorTextColor = ContextCompat.getColor(context, R.color.error_text);
		this.statusNormalIcon = ContextCompat.getDrawable(context, R.drawable.chat_message_status_normal);
		this.statusSentIcon = ContextCompat.getDrawable(context, R.drawable.chat_message_status_sent);
		this.statusDeliveredIcon = ContextCompat.getDrawable(context, R.drawable.chat_message_status_delivered);
		this.alertIcon = ContextCompat.getDrawable(context, R.drawable.ic_alert_circle_red);
		this.statusReadIcon = ContextCompat.getDrawable(context, R.drawable.chat_message_status_read);
		this.unmuteIcon = ContextCompat.getDrawable(context, R.drawable.unmute_icon);
		this.muteIcon = ContextCompat.getDrawable(context, R.drawable.mute_icon);
		this.mutedIcon = ContextCompat.getDrawable(context, R.drawable.ic_muted);
		// mutate() gives this drawable its own state, so the color filter set next does not reach
		// other drawables loaded from the same resource, including mutedIconCopy.
		this.mutedIcon.mutate();
		// SRC_ATOP paints the gray color only over the icon's opaque pixels and keeps its
		// transparent areas.
		this.mutedIcon.setColorFilter(grayChatTextColor, PorterDuff.Mode.SRC_ATOP);
		// Mutated on its own, so a color filter set on it later stays independent of mutedIcon and
		// of other uses of the resource.
		this.mutedIconCopy = ContextCompat.getDrawable(context, R.drawable.ic_muted);
		this.mutedIconCopy.mutate();

		// getDimensionPixelSize converts the dimension to whole pixels for the screen density, for
		// example a 24dp size at 2x density gives 48.
		this.iconSizeSmall = context.getResources().getDimensionPixelSize(R.dimen.icon_size_small);

		this.unknownText = context.getString(R.string.common_unknown);
		this.emptyConversationText = context.getString(R.string.empty_conversation);

		this.unnamedConversationText = context.getString(R.string.unnamed_conversation);
		this.videoText = context.getString(R.string.common_video);
		this.pictureText = context.getString(R.string.common_picture);
		this.voiceMessageText = context.getString(R.string.voice_message);
		this.gifText = context.getString(R.string.common_gif);
		this.stickerText = context.getString(R.string.common_sticker);
		this.missedCallText = context.getString(R.string.missed_call);
		this.youTriedCallText = context.getString(R.string.you_tried_call);
		// The prefix carries its own colon and space, so it can go straight before message text:
		// the common_you string followed by ": ".
		this.youPrefixText = context.getString(R.string.common_you) + ": ";
		this.youGenText = context.getString(R.string.you_gen);
		this.typingText = context.getString(R.string.common_typing);
	}
}
