/*
 * Gson model of one result's gif and tinygif renditions.
 */
package com.solrevik.button.stories.conversation.gif;

import com.google.gson.annotations.SerializedName;

public class MediaCollection {
    @SerializedName("gif")
    private GifMedia gif;
    @SerializedName("tinygif")
    private GifMedia tinyGif;

    public GifMedia getGif() {
        return getGifOrTiny(false);
    }

    /**
     * Tiny when preferred and present, or whenever gif is null, so possibly null; otherwise gif.
     */
    public GifMedia getGifOrTiny(boolean preferTiny) {
        return preferTiny && tinyGif != null || gif == null? tinyGif : gif;
    }
}
