/*
 * Builds a friend's map icon as a lazy Single. Glide fetches imageUrl as a center-cropped iconSize
 * square, which is made into a circular drawable and turned back into a bitmap. If anything fails,
 * the error is logged and a default avatar built from the first letter of userName is returned at
 * the same size. The get() call blocks, so the load runs on the subscribing thread.
 */
package com.solvarel.home.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.DrawableUtils
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.utils.avatars.AvatarRequest
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.defaultAvatar
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class FriendMarker(context: Context, private val imageUrl: String, private val userName: String) : Marker {

    private val appContext = context.applicationContext

    private val iconSize = ResourceUtils.getDimensionPixelSize(appContext, R.dimen.marker_friend_image_size)

    override fun createIcon() =
            Single
                    .fromCallable(
                            Callable<Bitmap> {
                                Glide.with(appContext)
                                        .load(imageUrl)
                                        .asBitmap()
                                        .centerCrop()
                                        .into(iconSize, iconSize)
                                        .get()
                            }
                    )
                    .map {
                        val drawable = RoundedBitmapDrawableFactory.create(appContext.resources, it)
                        // A circular RoundedBitmapDrawable uses half the smaller side as its
                        // corner radius, so the square bitmap is clipped to a circle.
                        drawable.isCircular = true
                        DrawableUtils.toBitmap(drawable)
                    }
                    .doOnError(FriendErrorLogger)
                    .onErrorReturn {
                        // The fallback depends only on the first letter of userName and on
                        // iconSize, not on imageUrl.
                        AvatarRequest(null, AvatarUtils.getFirstLetter(userName), 0).defaultAvatar(appContext, iconSize)
                    }

    private object FriendErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            log(t)
        }

        fun log(e: Throwable) {
            Logger.e("Error happened when creating FriendMarker")
        }
    }
}
