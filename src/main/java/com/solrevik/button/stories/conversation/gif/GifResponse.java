/*
 * Gson-mapped search response; results stays null if the JSON lacks "results".
 */
package com.solrevik.button.stories.conversation.gif;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GifResponse {

    @SerializedName("results")
    private List<GifResult> results;

    public List<GifResult> getResults() {
        return results;
    }
}
