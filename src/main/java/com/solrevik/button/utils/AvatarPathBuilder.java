package com.solrevik.button.utils;

import android.net.Uri;

/**
 * Builds the media ids the image loader understands: {@code buttonMediaId://<bucket>?id=<name>}
 * (see SignedUrlFetcher, which signs them over the websocket).
 */
public final class AvatarPathBuilder {

    private AvatarPathBuilder() {
    }

    public static Uri build(final String bucket, final String name) {
        return new Uri.Builder()
                .scheme("buttonMediaId")
                .authority(bucket == null ? "" : bucket)
                .appendQueryParameter("id", name)
                .build();
    }

    public static Uri buildUri(final String bucket, final String name) {
        return build(bucket, name);
    }
}
