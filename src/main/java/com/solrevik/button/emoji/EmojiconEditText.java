/*
 * Keeps emoji in an editable text field sized through EmojiSizer. Each constructor runs init,
 * which takes the starting size from the text size and reapplies the size spans after every edit.
 * setEmojiconSize changes the size and reapplies the spans to the current text at once.
 */
package com.solrevik.button.emoji;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A text field that sizes the emoji typed into it like the text around them (see
 * EmojiconTextView).
 */
public class EmojiconEditText extends AppCompatEditText {

    /**
     * Pixel size handed to EmojiSizer; it starts as the text size, truncated to int by init.
     */
    private int emojiconSize;

    public EmojiconEditText(Context context) {
        super(context);
        init();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getTextSize returns float pixels, and the cast drops the fraction, so 42.75 becomes 42.
        emojiconSize = (int) getTextSize();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so newly typed emoji get spans as well.
                EmojiSizer.applyEmojiSizeSpans(s, emojiconSize, 0, -1, true);
            }
        });
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        // Without this call, text already in the field would keep the old size until the next
        // edit.
        EmojiSizer.applyEmojiSizeSpans(getText(), emojiconSize, 0, -1, true);
    }
}
