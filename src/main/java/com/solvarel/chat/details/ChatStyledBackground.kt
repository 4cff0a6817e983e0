/*
 * Loads the chat background into an ImageView with Glide, choosing the source from a stored type
 * flag. The flag is 1 for a stored URI, and any other value selects a bundled drawable by index.
 */
package com.solvarel.chat.details

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.solvarel.common.prefs.Prefs
import com.solvarel.veon.russia.R

object ChatStyledBackground {

    fun applyChatStyledBackground(backgroundView: ImageView, globalPrefs: Prefs) {
        val mode = globalPrefs.getInt("BACKGROUND_TYPE", 0)

        val context = backgroundView.context
        if (mode != 1) {
            // Built-in background: the stored value is an index into R.array.background_ids
            val idx = globalPrefs.getInt("CHAT_BACKGROUND_RESOURCE", 0)
            val ids = context.resources.obtainTypedArray(R.array.background_ids)
            // If the array entry has no resource id, default_background_1 is used instead.
            val resId = ids.getResourceId(idx, R.drawable.default_background_1)
            // The TypedArray is recycled once its id has been read, before Glide needs only the
            // plain int.
            ids.recycle()
            Glide.with(context)
                .load(resId)
                .crossFade()
                .placeholder(R.drawable.default_background_1)
                .error(R.drawable.default_background_1)
                .into(backgroundView)
        } else {
            // The stored string is parsed as given, and a failed load shows default_background_1.
            val backUri = globalPrefs.getString("CHAT_BACKGROUND_URI", "")
            Glide.with(context)
                .load(Uri.parse(backUri))
                .crossFade()
                .placeholder(R.drawable.default_background_1)
                .error(R.drawable.default_background_1)
                .into(backgroundView)
        }
    }
}
