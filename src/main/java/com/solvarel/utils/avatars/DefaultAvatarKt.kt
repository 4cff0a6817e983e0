/*
 * Renders the default avatar drawable for these local params at the given size into a Bitmap.
 */
package com.solvarel.utils.avatars

import android.content.Context
import android.graphics.Bitmap
import com.solvarel.common.android.utils.toBitmap

fun LocalAvatarParams.defaultAvatar(context: Context, size: Int): Bitmap {
    val drawable = AvatarUtils.getDefaultAvatar(context, this, size)
    return drawable.toBitmap()
}
