/*
 * One media entry that Gson fills from the "url" field of a JSON object.
 */
package com.solrevik.button.stories.conversation.gif;

import com.google.gson.annotations.SerializedName;

public class GifMedia {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
