package com.solrevik.button.stories.conversation.gif;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A picked GIF: its search result, the drawable already shown for it and its width to height
 * ratio.
 */
public class GifData {

    private final GifResult tenorMedia;
    private final GifDrawable drawable;
    private final float score;

    public GifData(GifResult tenorMedia, GifDrawable drawable, float score) {
        this.tenorMedia = tenorMedia;
        this.drawable = drawable;
        this.score = score;
    }

    public GifResult getTenorMedia() {
        return tenorMedia;
    }

    public GifDrawable getDrawable() {
        return drawable;
    }

    public float getScore() {
        return score;
    }
}
