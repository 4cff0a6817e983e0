package com.solvarel.chat.details.adapter.renderers

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.BitmapRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.solvarel.chat.details.adapter.layouts.offers.OfferViewModel
import com.solvarel.common.android.utils.palette.PaletteBitmap

interface OfferRenderer {

    val titleView: TextView

    val descriptionView: TextView

    val validView: TextView

    val iconView: ImageView

    val imageView: ImageView

    val imageLoader: BitmapRequestBuilder<Uri, PaletteBitmap>

    /**
     * Every view is set on each call, so a recycled row never keeps an earlier offer's texts or
     * images. Empty texts are hidden.
     */
    fun renderOffer(data: OfferViewModel) {
        renderText(titleView, data.title)
        renderText(descriptionView, data.description)
        renderText(validView, data.validUntil)
        renderImage(iconView, data.iconUri)
        renderImage(imageView, data.imageUri)
    }

    private fun renderText(view: TextView, text: CharSequence) {
        view.text = text
        view.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    private fun renderImage(view: ImageView, uri: Uri?) {
        // Cancels a load still running for an earlier item of this view.
        Glide.clear(view)
        view.setImageDrawable(null)
        if (uri == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        imageLoader.load(uri).into(object : ImageViewTarget<PaletteBitmap>(view) {
            override fun setResource(resource: PaletteBitmap?) {
                getView().setImageBitmap(resource?.bitmap)
            }
        })
    }
}
