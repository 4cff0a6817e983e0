package com.solvarel.sharing.multisharing.data

import android.net.Uri

/**
 * Local files for shared content: copies a shared uri into the app's own storage so it can be
 * sent after the sharing app's grant is gone.
 */
interface SharingStorage {
    /**
     * Copies [uri] into app storage and returns the copy's path, or null when it cannot be read;
     * throws SecurityException for a file in the app's own private storage.
     */
    fun copyToLocal(uri: Uri): String?
}
