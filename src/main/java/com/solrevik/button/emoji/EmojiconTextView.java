/*
 * Builds a text view whose setText passes every piece of text through EmojiSizer before display.
 * The emoji size, scanned range and scaling switch come from XML attributes when there are any;
 * otherwise the size is taken from the view's text size.
 */
package com.solrevik.button.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

/**
 * TextView that sizes the emoji characters of its text, enlarging them when the text is emoji only.
 */
public class EmojiconTextView extends AppCompatTextView {

    /**
     * emojiconSize is in pixels, and startIndex and count become the start and subsetSize of the
     * scan, with -1 meaning up to the end.
     */
    private int emojiconSize;
    private int startIndex = 0;
    private int count = -1;
    private boolean scalingDisabled;

    public EmojiconTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if(attrs == null) {
            // Without attributes, emoji match the current text size and the whole text is scanned
            // with scaling enabled.
            emojiconSize = (int) getTextSize();
        } else {
            Context context = getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleables.Emojicon);
            int defaultEmojiSize = context.getResources().getDimensionPixelSize(R.dimen.emoji_size);
            // The attribute is optional and falls back to the emoji_size dimension resource.
            emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, defaultEmojiSize);
            startIndex = a.getInteger(R.styleable.Emojicon_emojiconTextStart, 0);
            count = a.getInteger(R.styleable.Emojicon_emojiconTextLength, -1);
            scalingDisabled = a.getBoolean(R.styleable.Emojicon_emojiconDisableScaling, false);
            a.recycle();
        }
        // Text set while the superclass constructor ran was sized before these fields were
        // assigned, so it is set again here with the resolved values.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The copy gives EmojiSizer a mutable Spannable; null becomes an empty string, which it
        // returns from at once.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        EmojiSizer.applyEmojiSizeSpans(builder, emojiconSize, startIndex, count, !scalingDisabled);
        super.setText(builder, type);
    }

    public void setEmojiconSize(int pixels) {
        // Only stores the new size; text already shown keeps its old spans until setText is called
        // again.
        emojiconSize = pixels;
    }
}
