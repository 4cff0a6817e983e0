/*
 * Chains the second half of a card flip onto the first. When the shrinking animator ends, it hides
 * the shrunk view, shows the other one and starts that view's grow animator.
 */
package com.solvarel.payment.option.create.form.cardicon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import java.lang.ref.WeakReference

class FlipFaceAnimatorAdapter(backFaceImageView: ImageView,
                               frontFaceImageView: ImageView,
                               rotateFrontFaceAnimator: ObjectAnimator) : AnimatorListenerAdapter() {
    /**
     * Held weakly, so the listener does not keep the views or the second animator reachable.
     */
    private val backFaceImageRef = WeakReference(backFaceImageView)
    private val frontFaceImageRef = WeakReference(frontFaceImageView)
    private val rotateFrontFaceAnimatorRef = WeakReference(rotateFrontFaceAnimator)

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val backFaceImage = backFaceImageRef.get()
        val frontFaceImage = frontFaceImageRef.get()
        val rotateFrontFaceAnimation = rotateFrontFaceAnimatorRef.get()

        // If any of the three has already been collected, the swap and the second half are
        // skipped, leaving the first view shrunk to zero width.
        if (backFaceImage != null &&
                frontFaceImage != null &&
                rotateFrontFaceAnimation != null) {
            backFaceImage.alphaOut()
            frontFaceImage.alphaIn()
            rotateFrontFaceAnimation.start()
        }
    }

    private fun View.alphaOut() {
        ObjectAnimator.ofFloat(this, FrameLayout.ALPHA, 0.0f)
                .setDuration(0)
                .start()
    }

    private fun View.alphaIn() {
        ObjectAnimator.ofFloat(this, FrameLayout.ALPHA, 1.0f)
                .setDuration(0)
                .start()
    }
}
