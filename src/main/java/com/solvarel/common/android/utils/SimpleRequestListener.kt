/*
 * Turns a Glide request listener into one callback. A loaded resource goes to the callback, and
 * its result goes back to Glide; a failure is logged and answered with false.
 */
package com.solvarel.common.android.utils

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jaldatro.common.logging.Logger

class SimpleRequestListener<MODEL, RESULT>(private val callback: (RESULT) -> Boolean) : RequestListener<MODEL, RESULT> {
    override fun onResourceReady(resource: RESULT, model: MODEL?, target: Target<RESULT>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
        return callback.invoke(resource)
    }

    override fun onException(e: Exception?, model: MODEL?, target: Target<RESULT>?, isFirstResource: Boolean): Boolean {
        Logger.logError(e, "Can not load image for $model")
        // Returning false leaves Glide's own failure handling in place.
        return false
    }
}
