/*
 * Mutable value object for one playlist track: title, artist, stream and image addresses, and a
 * length in whole seconds. Each string setter passes its value through
 * Preconditions.requireNonNull and stores the result, while the duration is stored unchecked.
 * Equality and hashing look only at url, so two items with the same address but different titles
 * count as the same track.
 */
package com.solvarel.partners.audio;

import com.solvarel.common.Preconditions;

class AudioItem {
    private String title;
    private String url;
    private String artist;
    private String imageUrl;
    private int durationSeconds;

    String getTitle() {
        return title;
    }

    String getUrl() {
        return url;
    }

    String getArtist() {
        return artist;
    }

    String getImageUrl() {
        return imageUrl;
    }

    int getDurationSeconds() {
        return durationSeconds;
    }

    void setTitle(String title) {
        this.title = Preconditions.requireNonNull(title);
    }

    void setUrl(String url) {
        this.url = Preconditions.requireNonNull(url);
    }

    void setArtist(String artist) {
        this.artist = Preconditions.requireNonNull(artist);
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = Preconditions.requireNonNull(imageUrl);
    }

    void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioItem audioItem = (AudioItem) o;

        // Two items whose urls are both null compare equal, and hashCode maps a null url to 0, so
        // the pair stays consistent.
        if (url != null ? !url.equals(audioItem.url) : audioItem.url != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }
}
