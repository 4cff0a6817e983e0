package com.solvarel.utils.avatars

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.io.File
import java.io.OutputStream

/**
 * The Glide pieces avatars fetched from the server go through (AvatarGlideKt.loadAvatar): the
 * loader that fetches MaybeLoadData, its decoder, which draws the default avatar when the server
 * has none, and the encoders and decoder of the disk cache. Set up once, from the application
 * context.
 */
object AvatarGlideOptions {

    private const val DEFAULT_SIZE = 256

    @Volatile
    private var context: Context? = null

    lateinit var loader: ModelLoader<AvatarParams, MaybeLoadData>
        private set

    lateinit var decoder: ResourceDecoder<MaybeLoadData, Bitmap>
        private set

    lateinit var sourceEncoder: Encoder<MaybeLoadData>
        private set

    lateinit var cacheDecoder: ResourceDecoder<File, Bitmap>
        private set

    lateinit var encoder: ResourceEncoder<Bitmap>
        private set

    @Synchronized
    fun init(context: Context) {
        if (this.context != null) {
            return
        }
        this.context = context
        val pool = Glide.get(context).bitmapPool
        loader = JidAvatarParamsLoader(context)
        decoder = MaybeLoadDataDecoder(pool)
        sourceEncoder = MaybeLoadDataEncoder
        cacheDecoder = FileBitmapDecoder(pool)
        encoder = BitmapEncoder()
    }

    /**
     * Decodes the fetched stream; no stream (no avatar on the server) or one that is no image
     * fails, and Glide shows the request's error or placeholder drawable.
     */
    private class MaybeLoadDataDecoder(private val pool: BitmapPool) : ResourceDecoder<MaybeLoadData, Bitmap> {
        override fun decode(source: MaybeLoadData, width: Int, height: Int): Resource<Bitmap>? {
            val stream = source.stream ?: return null
            val bitmap = stream.use { BitmapFactory.decodeStream(it) } ?: return null
            return BitmapResource.obtain(bitmap, pool)
        }

        override fun getId(): String = "MaybeLoadDataDecoder.com.solvarel.utils.avatars"
    }

    /**
     * Writes the fetched bytes to the disk cache as they are.
     */
    private object MaybeLoadDataEncoder : Encoder<MaybeLoadData> {
        override fun encode(data: MaybeLoadData, os: OutputStream): Boolean {
            val stream = data.stream ?: return false
            stream.copyTo(os)
            return true
        }

        override fun getId(): String = "MaybeLoadDataEncoder.com.solvarel.utils.avatars"
    }

    private class FileBitmapDecoder(private val pool: BitmapPool) : ResourceDecoder<File, Bitmap> {
        override fun decode(source: File, width: Int, height: Int): Resource<Bitmap>? {
            val options = BitmapFactory.Options()
            val bitmap = BitmapFactory.decodeFile(source.absolutePath, options) ?: return null
            return BitmapResource.obtain(bitmap, pool)
        }

        override fun getId(): String = "FileBitmapDecoder.com.solvarel.utils.avatars"
    }
}
