/*
 * Glide model loader that turns AvatarParams into an InputStream fetcher chosen by subtype. Local
 * and Jid params go to Glide's stream Uri loader, built for each request from the shared
 * factories, while AvatarUrl uses SignedUrlFetcher. The companion Factory is the
 * ModelLoaderFactory Glide uses to build this loader; it holds no state, so teardown has nothing
 * to release.
 */
package com.solvarel.utils.avatars

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GenericLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.stream.StreamUriLoader
import com.solrevik.button.e.SignedUrlFetcher
import java.io.InputStream

class AvatarParamsLoader(
        private val context: Context,
        private val factories: GenericLoaderFactory
) : ModelLoader<AvatarParams, InputStream> {
    companion object Factory : ModelLoaderFactory<AvatarParams, InputStream> {
        override fun build(context: Context, factories: GenericLoaderFactory): ModelLoader<AvatarParams, InputStream> =
                AvatarParamsLoader(context, factories)

        override fun teardown() {
        }
    }

    /**
     * A null url is parsed as an empty string. Any other AvatarParams subtype throws, and the
     * message names a different loader.
     */
    override fun getResourceFetcher(model: AvatarParams, width: Int, height: Int): DataFetcher<InputStream>? = when (model){
        is LocalAvatarParams -> StreamUriLoader.Factory().build(context, factories).getResourceFetcher(Uri.parse(model.url ?: ""), width, height)
        is AvatarUrl -> SignedUrlFetcher(Uri.parse(model.url ?: ""))
        is JidAvatarParams -> StreamUriLoader.Factory().build(context, factories).getResourceFetcher(Uri.parse(model.url ?: ""), width, height)
        else -> throw IllegalArgumentException("$model has unsupported type. Maybe you need to use JidAvatarParamsLoader?")
    }
}
