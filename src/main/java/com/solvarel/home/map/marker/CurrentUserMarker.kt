/*
 * Builds the current user's map icon as a lazy Single that runs only on subscription. Glide loads
 * the avatar for the given params as an iconSize square, the result is re-encoded to PNG and
 * decoded again through Glide with a center crop, then clipped into a circle. Any failure in that
 * chain is logged and replaced by the default avatar, scaled down when larger than iconSize and
 * clipped the same way. Each get() call blocks until its load finishes, so the whole chain runs on
 * the subscribing thread.
 */
package com.solvarel.home.map.marker

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.DrawableUtils
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.SelfJidAvatarParams
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.ByteArrayOutputStream

class CurrentUserMarker(context: Context, private val avatarParams: SelfJidAvatarParams) : Marker {

    /**
     * Only the application context is kept, so a marker does not keep a reference to the context
     * it was built with.
     */
    private val appContext = context.applicationContext

    /**
     * Used as both width and height for every load and scale step, so all results are square.
     */
    private val iconSize = ResourceUtils.getDimensionPixelSize(appContext, R.dimen.marker_current_user_image_size)

    // Encodes the loaded avatar as PNG so that Glide decodes it again in the next step
    private object PngEncoder : Function<Bitmap, ByteArrayOutputStream> {
        override fun apply(t: Bitmap): ByteArrayOutputStream {
            val stream = ByteArrayOutputStream()
            t.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return stream
        }
    }

    /**
     * Used by doOnError below; accept only forwards to log.
     */
    private object CurrentUserErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            log(t)
        }

        fun log(e: Throwable) {
            Logger.e("Error happened when creating CurrentUserMarker " + e)
        }
    }

    override fun createIcon() =
            Single
                    .fromCallable(
                            {
                                // The signature makes Glide cache entries differ whenever
                                // avatarParams.last2letters() differs.
                                Glide.with(appContext)
                                        .loadAvatar(appContext, avatarParams)
                                        .signature(com.bumptech.glide.signature.StringSignature(avatarParams.last2letters()))
                                        .into(iconSize, iconSize)
                                        .get()
                            }
                    )
                    .map(PngEncoder)
                    .map {
                        // Decoding the PNG bytes applies centerCrop, so the bitmap passed on is
                        // exactly iconSize by iconSize.
                        val cachedResource =
                                Glide.with(appContext)
                                        .load(it.toByteArray()).asBitmap().centerCrop()
                                        .into(iconSize, iconSize)
                                        .get()
                        cachedResource
                    }
                    .map {
                        val bitmap = DrawableUtils.toBitmap(
                                CircleBitmapDrawable(appContext, it)
                        )
                        // Only the circular copy continues down the chain.
                        it.recycle()
                        bitmap
                    }
                    .doOnError(CurrentUserErrorLogger)
                    .onErrorReturn {
                        var bitmap: Bitmap = DrawableUtils.toBitmap(
                                AvatarUtils.getDefaultAvatar(appContext, avatarParams, iconSize)
                        )
                        // Example: with iconSize 96, a 200x150 default avatar is scaled to 96x96
                        // without keeping its aspect ratio, while an 80x80 one is left as it is.
                        if (bitmap.width > iconSize || bitmap.height > iconSize) {
                            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)
                            bitmap.recycle()
                            bitmap = scaledBitmap
                        }
                        val circleBitmap = DrawableUtils.toBitmap(CircleBitmapDrawable(appContext, bitmap))
                        bitmap.recycle()
                        circleBitmap
                    }
}
