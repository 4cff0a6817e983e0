/*
 * Glide target that shows a generated default avatar while an avatar loads and whenever loading
 * fails, then swaps in the loaded bitmap once it is ready. The default avatar is sized from the
 * view's measured size, or from its layout params before layout.
 */
package com.solvarel.utils.avatars

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.jaldatro.common.logging.Logger

open class AvatarImageViewTarget(target: ImageView, private val avatarParams: AvatarParams) : BitmapImageViewTarget(target) {

    private val context: Context
        get() = (view as ImageView).context

    override fun onLoadStarted(placeholder: Drawable?) {
        setDefaultAvatar()
    }

    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        e?.let {
            Logger.e("Avatar loading failed", e)
        }
        setDefaultAvatar()
    }

    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        // Fit params stretch the bitmap to fill the view exactly; other params keep the view's
        // current scale type.
        if(avatarParams is FitAvatarParams){
            view.scaleType = ImageView.ScaleType.FIT_XY
        }
        super.onResourceReady(resource, glideAnimation)
    }

    /**
     * A null bitmap is ignored, so the default avatar set when loading started stays visible.
     */
    override fun setResource(resource: Bitmap?) {
        resource?.let {
            super.setResource(resource)
        }
    }

    private fun setDefaultAvatar() {
        view.setImageDrawable(AvatarUtils.getDefaultAvatar(context, avatarParams, viewWidth, viewHeight))
    }

    /**
     * Before layout the width is 0, so the layout-params width is used; that can be negative for
     * MATCH_PARENT or WRAP_CONTENT.
     */
    private val viewWidth: Int
        get() {
            var width = view.width
            if (width <= 0) {
                width = view.layoutParams.width
            }
            return width
        }

    private val viewHeight: Int
        get() {
            var height = view.height
            if (height <= 0) {
                height = view.layoutParams.height
            }
            return height
        }
}
