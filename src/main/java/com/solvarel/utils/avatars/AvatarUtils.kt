/*
 * Turns names, seqs and ids into avatar letters, colour variants and phone-contact photo URIs, and
 * builds the fallback drawable for each AvatarParams type. getDefaultAvatar picks an icon or a
 * letter drawable by type. Letter drawables go through avatarLetterDrawable, which takes the
 * colour from getFillColor and the shape from a mask resource.
 */
package com.solvarel.utils.avatars

import android.content.ContentUris
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.support.annotation.DrawableRes
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.prefs.Prefs
import com.solvarel.components.widget.LetterDrawable
import com.solvarel.veon.russia.R
import kotlin.math.absoluteValue

object AvatarUtils {

    fun init(prefs: Prefs) {
        this.prefs = prefs
    }

    private lateinit var prefs: Prefs

    /**
     * Uppercases the whole string and then takes its first character, so "anna" gives "A". A null
     * or empty name gives a single space.
     */
    fun getFirstLetter(firstName: String?) =
        firstName?.toUpperCase()?.firstOrNull()?.toString() ?: " "

    /**
     * A null seq hashes to 0, so it gives variant 0.
     */
    fun getVariant(seq: String?) = seq.hashCode().absoluteValue

    /**
     * toInt keeps only the low 32 bits, so 4294967297L gives 1. A null id gives 0.
     */
    fun getVariant(id: Long?) = id?.toInt()?.absoluteValue ?: 0

    /**
     * The avatar id of the user's own avatar params (EditProfile), from the user id as seq: the
     * same number getVariant(seq) gives, so the colour matches the user's letter avatar elsewhere.
     */
    fun getSeqHash(seq: String?) = getVariant(seq)

    /**
     * A variant of -1 selects the grey background. Any other value wraps around the colour array,
     * so with 8 colours, variant 11 picks index 3.
     */
    fun getFillColor(context: Context, variant: Int): Int {
        return if (variant == -1) {
            ResourceUtils.getColor(context, R.color.grey_avatar_bg)
        } else {
            val idColors = ResourceUtils.getIntArray(context, R.array.user_avatar_colors)
            idColors[variant % idColors.size]
        }
    }

    /**
     * thumbnail defaults to true. The variant is stored as given, not recomputed from seq.
     */
    fun getAvatarParams(
        firstLetter: String,
        variant: Int,
        seq: String,
        thumbnail: Boolean = true
    ): AvatarParams {

        return LetterAvatarParams(seq, firstLetter, variant, thumbnail)
    }

    /**
     * A value of -1 gives an empty string. Any other value gives the contact's photo sub-path
     * under ContactsContract.Contacts.CONTENT_URI, for example .../contacts/7/photo for id 7.
     */
    fun getLocalAvatarUri(localContactId: Long) : String {
        if (localContactId == -1L) {
            return ""
        }
        return Uri.withAppendedPath(
                ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI, localContactId),
                       ContactsContract.Contacts.Photo.CONTENT_DIRECTORY).toString()
    }

    /**
     * height defaults to width, so a single size gives a square drawable. The when has no else
     * branch, so a new AvatarParams subtype must be added here before this compiles.
     */
    fun getDefaultAvatar(context: Context, avatarParams: AvatarParams, width: Int, height: Int = width) =
        when (avatarParams) {
            is FitAvatarParams -> {
                //SMILEY
                ResourceUtils.getDrawable(context, R.drawable.ic_smiley_face)
            }
            is LetterAvatarParams -> {
                circleLetterDrawable(context, avatarParams.fullName, avatarParams.variant, width, height)
            }
            is DefaultAvatarParams -> {
                //CAMERA
                ResourceUtils.getDrawable(context, R.drawable.ic_editprofile_camera)
            }
            is AvatarSource -> {
                //CAMERA
                ResourceUtils.getDrawable(context, R.drawable.ic_myprofile_camera)
            }
            is VariantAvatarParams -> {
                circleLetterDrawable(context, avatarParams.firstLetter, avatarParams.variant, width, height)
            }
            is SeqAvatarParams -> {
                // The variant is derived from seq here, through the same getVariant(seq) that the
                // letter avatars use, so the colour matches.
                circleLetterDrawable(context, avatarParams.firstLetter, getVariant(avatarParams.seq), width, height)
            }
            is AvatarRequest -> {
                circleLetterDrawable(context, avatarParams.firstLetter, avatarParams.variant, width, height)
            }
            is AvatarUrl -> {
                ResourceUtils.getDrawable(context, R.drawable.group_placeholder)
            }
            is JidAvatarParams -> {
                officialAccountLetterDrawable(context, avatarParams.firstLetter, avatarParams.variant, width, height)
            }
        }

    private fun circleLetterDrawable(context: Context, letter: String, variant: Int, width: Int, height: Int) =
        avatarLetterDrawable(context, letter, variant, R.drawable.circle_avatar_mask, width, height)

    private fun officialAccountLetterDrawable(context: Context, letter: String, variant: Int, width: Int, height: Int) =
        avatarLetterDrawable(context, letter, variant, R.drawable.official_account_avatar_mask, width, height)

    private fun avatarLetterDrawable(
        context: Context,
        letter: String,
        variant: Int,
        @DrawableRes maskDrawableRes: Int,
        width: Int,
        height: Int
    ): Drawable {
        val fillColor = getFillColor(context, variant)
        val maskDrawable = ResourceUtils.getDrawable(context, maskDrawableRes)
        // Bounds are set so that the drawable has the requested size before any view lays it out.
        return LetterDrawable(letter, maskDrawable = maskDrawable, fillColor = fillColor).apply {
            setBounds(0, 0, width, height)
        }
    }
}
