/*
 * Holds the seven color ints used to style a form and carries them across process boundaries as a
 * Parcelable. Instances come either from Builder, which fills six values and leaves hint to the
 * constructor default, or from CREATOR, which reads all seven back in the order writeToParcel
 * wrote them.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.os.Parcel
import android.os.Parcelable
import com.lorrovia.sdk.ubform.b.ColorAlpha

/**
 * hint defaults to ColorAlpha.applyAlpha(text, 0.38f), so it follows text unless passed
 * explicitly; only the Parcel constructor passes it.
 */
open class Colors private constructor(private val accent: Int,
                                      private val background: Int,
                                      private val error: Int,
                                      val progressCustomRating: Int,
                                      private val text: Int,
                                      private val title: Int,
                                      private val hint: Int = ColorAlpha.applyAlpha(text, 0.38f)) : Parcelable {

    /**
     * Reads the fields by position, so the order must match writeToParcel exactly; the seventh int
     * restores hint as stored rather than deriving it again from text.
     */
    protected constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt())

    fun getAccent(): Int {
        return accent
    }

    fun getBackground(): Int {
        return background
    }

    fun getError(): Int {
        return error
    }

    fun getText(): Int {
        return text
    }

    fun getTitle(): Int {
        return title
    }

    fun getHint(): Int {
        return hint
    }

    /**
     * This write order is the read contract for the Parcel constructor, so adding or reordering a
     * field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accent)
        dest.writeInt(background)
        dest.writeInt(error)
        dest.writeInt(progressCustomRating)
        dest.writeInt(text)
        dest.writeInt(title)
        dest.writeInt(hint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Colors> = object : Parcelable.Creator<Colors> {
            override fun newArray(size: Int): Array<Colors?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): Colors {
                return Colors(source)
            }
        }
    }

    class Builder {
        private var accent: Int = 0
        private var background: Int = 0
        private var error: Int = 0
        /**
         * No setter assigns this field, so build always passes 0.
         */
        private var progressCustomRating: Int = 0
        private var text: Int = 0
        private var title: Int = 0

        internal fun setAccent(accent: Int): Builder {
            this.accent = accent
            return this
        }

        internal fun setBackground(background: Int): Builder {
            this.background = background
            return this
        }

        internal fun setError(error: Int): Builder {
            this.error = error
            return this
        }

        internal fun setText(text: Int): Builder {
            this.text = text
            return this
        }

        internal fun setTitle(title: Int): Builder {
            this.title = title
            return this
        }

        /**
         * hint is not passed, so it is derived from text; with no setters called, all six values
         * are 0 and hint is applyAlpha(0, 0.38f).
         */
        fun build(): Colors {
            return Colors(accent, background, error, progressCustomRating, text, title)
        }
    }
}
