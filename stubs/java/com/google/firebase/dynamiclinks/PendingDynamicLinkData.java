// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): a plain
// service stand-in; the link is the deep link the opening dynamic link carried.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
