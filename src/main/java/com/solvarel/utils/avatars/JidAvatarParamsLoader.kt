/*
 * Glide model loader that picks an avatar fetcher from the concrete type of the AvatarParams it
 * receives. Models that carry a jid get a JidAvatarFetcher, and models that carry a seq get a
 * SeqAvatarFetcher. The thumbnail flag is passed through unchanged, and the companion Factory
 * builds one loader per context.
 */
package com.solvarel.utils.avatars

import android.content.Context
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GenericLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

class JidAvatarParamsLoader(private val context: Context) : ModelLoader<AvatarParams, MaybeLoadData> {
    override fun getResourceFetcher(model: AvatarParams, width: Int, height: Int): DataFetcher<MaybeLoadData> {
        // Branches are tried top to bottom, so the first type check that matches picks the
        // fetcher; width and height are ignored.
        return when(model) {
            is JidAvatarParams2 -> JidAvatarFetcher(context, model.jid, model.thumbnail)

            is AvatarParams2 -> JidAvatarFetcher(context, model.jid, model.thumbnail)

            is LetterAvatarParams -> SeqAvatarFetcher(context, model.seq, model.thumbnail)

            is FitAvatarParams -> SeqAvatarFetcher(context, model.seq, model.thumbnail)

            is AvatarSource -> JidAvatarFetcher(context, model.jid, model.thumbnail)

            is DefaultAvatarParams -> JidAvatarFetcher(context, model.jid, model.thumbnail)

            else -> {
                // Any AvatarParams subtype not listed above fails here instead of producing a
                // fetcher.
                throw IllegalArgumentException("$model has unsupported type. Maybe you need to use AvatarParamsLoader?")
            }
        }
    }

    companion object Factory : ModelLoaderFactory<AvatarParams, MaybeLoadData> {
        override fun build(context: Context, factories: GenericLoaderFactory): ModelLoader<AvatarParams, MaybeLoadData> {
            return JidAvatarParamsLoader(context)
        }

        /**
         * The loader holds only a context, so there is nothing to release.
         */
        override fun teardown() {
        }
    }
}
