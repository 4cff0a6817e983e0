/*
 * Gson model of one GIF result: its id plus a media list, of which only the first collection is
 * exposed, or null when the list is missing or empty.
 */
package com.solrevik.button.stories.conversation.gif;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GifResult {

    @SerializedName("id")
    private String id;
    @SerializedName("media")
    private List<MediaCollection> mediaCollections;

    public String getId() {
        return id;
    }

    public MediaCollection getFirstMediaCollection() {
        return mediaCollections != null && !mediaCollections.isEmpty()? mediaCollections.get(0) : null;
    }
}
