/*
 * Renders one emoji as a drawable resource scaled to a square of size pixels, for use as a
 * replacement span in text. getSize and draw both obtain the drawable through loadDrawable, which
 * keeps it only weakly and reloads it from resources when it has been collected. Metrics and
 * drawing both align the image to the bottom of the line rather than to the baseline.
 */
package com.solrevik.button.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

import com.jaldatro.common.logging.Logger;

import java.lang.ref.WeakReference;

public class EmojiSpan extends DynamicDrawableSpan {
    private Context context;
    private int emojiResId;
    private int size;
    private WeakReference<Drawable> drawableRef;

    /**
     * Leaves context null and emojiResId 0.
     */
    public EmojiSpan() {
    }

    public EmojiSpan(Context context, int emojiResId, int size) {
        this.context = context;
        this.emojiResId = emojiResId;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = null;
        // Lookup failures are logged and yield null, so every caller has to handle a missing
        // drawable.
        try {
            drawable = ContextCompat.getDrawable(context, emojiResId);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
            }
        } catch(Exception e) {
            Logger.error("Emoji: Unable to find resource: %d", emojiResId);
        }

        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable emojiDrawable = loadDrawable();
        if (emojiDrawable == null) {
            // A drawable that fails to load takes no horizontal space.
            return 0;
        }
        Rect bounds = emojiDrawable.getBounds();

        if (fm != null) {
            // Align text with emojis to the bottom (instead of by baseline)
            fm.ascent = -bounds.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // The drawable's width, which equals size because setBounds sets it from 0.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable emojiDrawable = loadDrawable();

        // Paired with restore so the translation does not affect later drawing on the shared
        // canvas.
        canvas.save();

        // Align text to the bottom of the canvas
        int transY = bottom - (emojiDrawable == null ? 0 : emojiDrawable.getBounds().bottom);
        canvas.translate(x, transY);
        if (emojiDrawable != null) {
            emojiDrawable.draw(canvas);
        }
        canvas.restore();
    }

    private Drawable loadDrawable() {
        // A weak reference lets the drawable be collected between uses. Failed loads are not
        // cached, so each later call tries the resource again.
        Drawable drawable = drawableRef == null ? null : drawableRef.get();
        if (drawable == null) {
            drawable = getDrawable();
            if (drawable != null) {
                drawableRef = new WeakReference<>(drawable);
            }
        }

        return drawable;
    }
}
