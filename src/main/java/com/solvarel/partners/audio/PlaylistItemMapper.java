/*
 * Copies each database offer audio row into a new AudioItem, keeping the list's order and size;
 * every string field goes through its AudioItem setter, so the same null check applies to each
 * field.
 */
package com.solvarel.partners.audio;

import com.solrevik.button.db.model.OfferInsertionAudioItem;
import com.solvarel.common.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistItemMapper {
    public static List<AudioItem> toAudioItems(List<OfferInsertionAudioItem> items) {
        Preconditions.requireNonNull(items);

        // Sized up front because exactly one item is made for each input row.
        List<AudioItem> audioItems = new ArrayList<>(items.size());
        for (OfferInsertionAudioItem item : items) {
            AudioItem audioItem = new AudioItem();
            audioItem.setImageUrl(item.getImageUrl());
            audioItem.setArtist(item.getArtist());
            audioItem.setTitle(item.getTitle());
            audioItem.setUrl(item.getUrl());
            audioItem.setDurationSeconds(item.getDurationSeconds());
            audioItems.add(audioItem);
        }

        return audioItems;
    }
}
