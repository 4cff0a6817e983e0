/*
 * Builds a Glide bitmap request for an avatar, and the params' runtime type decides which pipeline
 * is used. Six param types go through a custom loader that yields MaybeLoadData, use the shared
 * codecs held by AvatarGlideOptions and carry a per-day cache signature before a circle crop.
 * JidAvatarParams uses Glide's default loading with the official-account mask, and every other
 * type uses default loading with a circle crop.
 */
@file:JvmName("AvatarGlideKt")

package com.solvarel.utils.avatars

import android.content.Context
import android.graphics.Bitmap
import android.support.v7.content.res.AppCompatResources
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.signature.StringSignature
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.transformations.CropCircleTransformation
import com.jaldatro.veon.sdk.utils.transformation.MaskTransformation
import java.util.concurrent.TimeUnit

fun RequestManager.loadAvatar(context: Context, avatarParams: AvatarParams): GenericRequestBuilder<AvatarParams, *, Bitmap, Bitmap> {
    return when (avatarParams) {
        is LetterAvatarParams,
        is SeqAvatarParams,
        is VariantAvatarParams,
        is FitAvatarParams,
        is AvatarSource,
        is DefaultAvatarParams -> {
            // Runs each time this branch is taken, ahead of the reads of loader and the codecs
            // below, and is passed the application context rather than the caller's.
            AvatarGlideOptions.init(context.applicationContext)
            // Changes once a day, so cached avatars are refetched daily
            val dayStamp = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)
            using<AvatarParams, MaybeLoadData>(AvatarGlideOptions.loader, MaybeLoadData::class.java)
                    .load(avatarParams)
                    .`as`(Bitmap::class.java)
                    .decoder(AvatarGlideOptions.decoder)
                    .sourceEncoder(AvatarGlideOptions.sourceEncoder)
                    .cacheDecoder(AvatarGlideOptions.cacheDecoder)
                    .encoder(AvatarGlideOptions.encoder)
                    .transcoder(com.bumptech.glide.load.resource.transcode.UnitTranscoder.get<Bitmap>())
                    .signature(StringSignature(dayStamp.toString()))
                    .transform(CropCircleTransformation(context))

        }
        is JidAvatarParams -> {
            // The mask is the same drawable that AvatarUtils uses for this type's letter
            // placeholder, so the placeholder and the loaded bitmap share one shape.
            load<AvatarParams>(avatarParams)
                   .asBitmap()
                   .transform(MaskTransformation(context, AppCompatResources.getDrawable(context, R.drawable.official_account_avatar_mask)))

        }
        else -> {
            load<AvatarParams>(avatarParams)
                    .asBitmap()
                    .transform(CropCircleTransformation(context))

        }
    }
}
