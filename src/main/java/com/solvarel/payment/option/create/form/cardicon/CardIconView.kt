/*
 * Shows a card-brand icon as two stacked image faces and flips between them with a horizontal
 * squeeze. Setting cardType loads that type's small drawable into the front face. setIconActive
 * flips only while the type is UNKNOWN. The flip shrinks one face to zero width, then
 * FlipFaceAnimatorAdapter swaps which face is visible and widens the other.
 */
package com.solvarel.payment.option.create.form.cardicon

import android.animation.ObjectAnimator
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.payment.creditcard.type.CardType
import com.solvarel.veon.russia.R

class CardIconView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : FrameLayout(context,
                                                                                  attrs,
                                                                                  defStyleAttr) {


    companion object {
        /**
         * Length in milliseconds of each half of the flip, so a full flip takes 250 ms.
         */
        private const val flipDuration = 125L
    }

    init {
        // Runs before the view delegates below are declared, so the layout is inflated before they
        // are created or read.
        selfInflate(R.layout.card_entry_form_card_icon_layout)
    }

    private val frontFaceViewDelegate = bindView<ImageView>(R.id.card_icon_active_face)
    private val backFaceViewDelegate = bindView<ImageView>(R.id.card_icon_inactive_face)

    private val frontFaceView by frontFaceViewDelegate
    private val backFaceView by backFaceViewDelegate

    /**
     * Each assignment replaces the front face drawable with the type's small icon from
     * iconSmallRes.
     */
    var cardType = CardType.UNKNOWN
        set(cardType) {
            field = cardType
            frontFaceView.setImageDrawable(ContextCompat.getDrawable(context, cardType.iconSmallRes()))
        }

    fun setIconActive(active: Boolean) {
        // For known card types this call has no effect; while the type is UNKNOWN, true shows the
        // front face and false shows the back face.
        if (cardType == CardType.UNKNOWN) {
            if (active) {
                doFlipAnimation(backFaceView, frontFaceView)
            } else {
                doFlipAnimation(frontFaceView, backFaceView)
            }
        }
    }

    private fun doFlipAnimation(startingImageView: ImageView,
                                endingImageView: ImageView) {
        // First half: the starting view's scaleX goes from 1 to 0 over 125 ms. The ending view's
        // animator is built here but is started only by the listener, once this half ends.
        val rotateBackFaceAnimator = ObjectAnimator.ofFloat(startingImageView,
                                                            SCALE_X,
                                                            1.0f,
                                                            0.0f)
                                           .apply { duration = flipDuration }
        val rotateFrontFaceAnimator = ObjectAnimator.ofFloat(endingImageView,
                                                             SCALE_X,
                                                             0.0f,
                                                             1.0f)
                                            .apply { duration = flipDuration }
        rotateBackFaceAnimator.addListener(FlipFaceAnimatorAdapter(startingImageView,
                                                                   endingImageView,
                                                                   rotateFrontFaceAnimator))
        rotateBackFaceAnimator.start()
    }
}
