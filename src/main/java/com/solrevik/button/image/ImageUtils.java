/*
 * Static helpers for offer views. They pick an image URI for one of three indexes with fallbacks,
 * show or hide a valid-until date, and tint a view with a bitmap's dominant colour off the main
 * thread. Three methods classify content as video, image or text for analytics events.
 * getContentType builds on getImageUri, which in turn uses getImageUrl, mapImageType and parseUri.
 */
package com.solrevik.button.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solvarel.analytics.core.Content;
import com.solvarel.content.channel.mvi.ContentViewModel;
import com.solvarel.content.model.business.legacy.OfferSummary;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ImageUtils {

    // Returns the second ':'-separated segment, or the input if there is none
    public static String stripPrefix(String url) {
        if (url == null) {
            return null;
        }

        // Example: "a:b:c" gives "b". "abc" has no ':' and comes back unchanged. "a:" also comes
        // back whole, because split drops trailing empty strings and leaves only one segment.
        String[] split = url.split(":");
        return split.length > 1 ? split[1] : url;
    }

    /**
     * Returns null for null input, and also when parsing throws, in which case the exception is
     * logged as a warning.
     */
    private static Uri parseUri(String link) {
        try {
            if (link != null) {
                return Uri.parse(link);
            }
        } catch (Exception e) {
            Logger.warn(e);
        }
        return null;
    }

    /**
     * Tries the requested index, then the first fallback, then the second. Example: index 2 tries
     * region, then imageUrl (1), then description (0). For an index outside 0 to 2, region is read
     * first, and if it is null, mapImageType throws IllegalArgumentException.
     */
    public static Uri getImageUri(ContentOfferItem offer, int index) {
        if (offer == null) {
            return null;
        }

        String imageLink = getImageUrl(offer, index);
        if (imageLink == null) {
            imageLink = getImageUrl(offer, mapImageType(index, true));
            if (imageLink == null) {
                imageLink = getImageUrl(offer, mapImageType(index, false));
            }
        }

        return parseUri(imageLink);
    }

    // Image type to fall back to when the requested one has no URL
    private static int mapImageType(int index, boolean first) {
        // Each index maps to the other two indexes, so the three lookups in getImageUri touch each
        // field exactly once.
        switch (index) {
            case 0:
                return first ? 1 : 2;
            case 1:
                return first ? 0 : 2;
            case 2:
                return first ? 1 : 0;
            default:
                throw new IllegalArgumentException("ImageType: " + index);
        }
    }

    /**
     * Any index other than 0 or 1 reads the region field.
     */
    private static String getImageUrl(ContentOfferItem offer, int index) {
        switch (index) {
            case 0:
                return offer.getDescription();
            case 1:
                return offer.getImageUrl();
            default:
                return offer.getRegion();
        }
    }

    /**
     * item must not be null. The date uses the short date format of the context's locale from
     * DateFormat.getDateFormat, and a null end date hides the view entirely.
     */
    public static void bindValidUntil(ContentOfferItem item, TextView textView) {
        Date endDate = item.getEndDate();
        boolean hasEndDate = (endDate != null);
        if (hasEndDate) {
            textView.setVisibility(View.VISIBLE);
            Context context = textView.getContext();
            String endDateStr = DateFormat
                    .getDateFormat(context)
                    .format(endDate);
            textView.setText(context.getString(R.string.valid_until, endDateStr));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    public static void applyColorsFromBitmap(final RecyclerView.ViewHolder viewHolder, final View view, final Bitmap bitmap, final int position) {
        Observable.create(new Observable.OnSubscribe<Palette.Swatch>() {
            @Override
            public void call(Subscriber<? super Palette.Swatch> subscriber) {
                Palette palette = Palette.from(bitmap).generate();
                Palette.Swatch color = palette.getDominantSwatch();
                subscriber.onNext(color);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<Palette.Swatch>() {
                    @Override
                    public void onNext(Palette.Swatch colors) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        Logger.debug("applyColorsFromBitmap: %d, %d, %s", position, adapterPosition, colors);
                        // The holder may have been rebound while the palette was generated
                        if (adapterPosition == position) {
                            // A null swatch means the palette found no dominant colour, and the
                            // fallback value 0 is fully transparent as an ARGB colour.
                            view.setBackgroundColor(colors != null ? colors.getRgb() : 0);
                        }
                    }
                });
    }

    /**
     * A non-empty link wins as VIDEO. Next, a non-null image URI for index 0 gives IMAGE; through
     * getImageUri's fallbacks, any of the three fields can supply it. Otherwise the result is
     * TEXT.
     */
    public static Content.EventContentType getContentType(ContentOfferItem item){
        if(!TextUtils.isEmpty(item.getLink())){
            return Content.EventContentType.VIDEO;
        }

        if(getImageUri(item, 0) != null){
            return Content.EventContentType.IMAGE;
        }

        return Content.EventContentType.TEXT;
    }

    /**
     * Same order as getContentType, but checks only the video and image URLs, with empty strings
     * counted as absent.
     */
    public static Content.EventContentType getContentTypeFromBusiness(@NonNull OfferSummary offer){
        if(!TextUtils.isEmpty(offer.getVideoUrl())){
            return Content.EventContentType.VIDEO;
        }

        if(!TextUtils.isEmpty(offer.getImageUrl())){
            return Content.EventContentType.IMAGE;
        }

        return Content.EventContentType.TEXT;
    }

    /**
     * Same order and empty-string handling as getContentTypeFromBusiness, applied to a channel
     * view model.
     */
    public static Content.EventContentType getContentTypeFromChannel(@NonNull ContentViewModel offer){
        if(!TextUtils.isEmpty(offer.getVideoUrl())){
            return Content.EventContentType.VIDEO;
        }

        if(!TextUtils.isEmpty(offer.getImageUrl())){
            return Content.EventContentType.IMAGE;
        }

        return Content.EventContentType.TEXT;
    }

}
