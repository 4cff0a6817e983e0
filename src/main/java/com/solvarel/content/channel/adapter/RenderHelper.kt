/*
 * Fills one channel card's views from a ContentViewModel. Both public entry points only choose
 * which URL serves as the logo, then delegate to renderItem. renderItem sets the description,
 * toggles and loads the logo, resets and reloads the background image through Glide, and shows or
 * hides a "valid until" date.
 */
package com.solvarel.content.channel.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.content.channel.mvi.ContentViewModel
import com.solvarel.veon.russia.R
import java.util.Date

object RenderHelper {

    private fun renderItem(context: Context,
                   data: ContentViewModel,
                   logoUrl: String?,
                   descriptionTextView: TextView,
                   backgroundImageView: ImageView,
                   logoImageView: ImageView,
                   logoView: View?,
                   validTextView: TextView?
    ) {
        descriptionTextView.text = data.description

        // The logo image loads only when both the flag and a non-blank URL hold. If logoView is
        // null, its visibility is never changed.
        if(data.showLogo && logoUrl.isNotNullOrBlank()) {
            logoView?.makeVisible()
            Glide.with(context)
                    .load(Uri.parse(logoUrl))
                    .into(logoImageView)
        } else {
            logoView?.setGone()
        }

        // clear the previous image before loading the new one
        backgroundImageView.setImageDrawable(null)
        // Resetting the colour too keeps a recycled view from showing the previous item's
        // background while the new image loads.
        backgroundImageView.setBackgroundColor(Color.TRANSPARENT)
        // The elvis chain skips only nulls. A blank backgroundImageUrl ends the chain, so no image
        // loads even if imageUrl is set.
        val imageUrl = data.backgroundImageUrl ?: data.imageUrl ?: data.thumbnailUrl
        if(imageUrl.isNotNullOrBlank()) {
            Glide.with(context)
                    .load(Uri.parse(imageUrl))
                    .centerCrop()
                    .crossFade()
                    .into(backgroundImageView)
        }

        // validUntil is read as epoch milliseconds and formatted in the device's short date
        // format. Zero or a negative value hides the line.
        if(data.validUntil > 0 && validTextView != null) {
            validTextView.text = context.getString(R.string.valid_until, DateFormat.getDateFormat(context).format(Date(data.validUntil)))
            validTextView.makeVisible()
        } else {
            validTextView?.setGone()
        }
    }

    // uses the content's logo url
    internal fun renderItemWithHeaderLogo(context: Context,
                   data: ContentViewModel,
                   descriptionTextView: TextView,
                   backgroundImageView: ImageView,
                   logoImageView: ImageView,
                   logoView: View? = null,
                   validTextView: TextView? = null
    ) {
        // With the default null logoView and validTextView, logo visibility is left untouched and
        // the validity line is skipped.
        renderItem(context, data, data.logoUrl, descriptionTextView, backgroundImageView, logoImageView, logoView, validTextView)
    }

    // uses the content's icon url, falling back to its logo url
    internal fun renderItemWithIcon(context: Context,
                   data: ContentViewModel,
                   descriptionTextView: TextView,
                   backgroundImageView: ImageView,
                   logoImageView: ImageView,
                   logoView: View? = null,
                   validTextView: TextView? = null
    ) {
        // The fallback happens only on null. A blank iconUrl is passed through, and the logo is
        // hidden even when logoUrl is present.
        renderItem(context,
                data,
                data.iconUrl ?: data.logoUrl,
                descriptionTextView,
                backgroundImageView,
                logoImageView,
                logoView,
                validTextView)
    }
}
