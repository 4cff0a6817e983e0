/*
 * Shows a full-screen in-app message built from four resource ids and animates it into view.
 * newInstance stores the ids, and onViewCreated binds the drawables and texts, then half a second
 * later fades in the close button and slides the front image up. That slide's update listener
 * starts the text slide-in and then the background scale-up as the offset falls past set values,
 * and two flags stop each from starting twice. The close button notifies the host and pops the
 * back stack, and Rx subscriptions are cleared with the view and disposed with the fragment.
 */
package com.solvarel.inappcommunication

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bind
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.veon.russia.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class InAppCommunicationFragment : BaseFragment() {
    /**
     * The hosting context must implement this, because onAttach throws otherwise.
     */
    interface OnFragmentInteractionListener {
        fun onInAppCommFragmentCloseButtonClicked()
    }

    private val closeButton: ImageButton by bind(R.id.fragment_in_app_communication_close_button)
    private val bgImageView: ImageView by bind(R.id.fragment_in_app_communication_bg_image)
    private val frontImageView: ImageView by bind(R.id.fragment_in_app_communication_feed_image)
    private val titleTextView: TextView by bind(R.id.fragment_in_app_communication_title_text)
    private val descriptionTextView: TextView by bind(R.id.fragment_in_app_communication_desc_text)

    private var listener: OnFragmentInteractionListener? = null

    private var mediumAnimationDuration: Long = 0
    private var shortAnimationDuration: Long = 0

    /**
     * These flags are read on every animation frame of the front image slide and reset by
     * initViewValues, so each follow-up animation starts once per run.
     */
    private var backgroundAnimationStarted = false
    private var textAnimationStarted = false

    /**
     * This is reassigned on every text animation, so after a run it holds the animator for the
     * description text only.
     */
    private lateinit var objectAnimator: ObjectAnimator
    private lateinit var scaleDownXAnimator: ObjectAnimator
    private lateinit var scaleDownYAnimator: ObjectAnimator

    private var compositeDisposable = CompositeDisposable()

    /**
     * These are set only by newInstance and read in onViewCreated as drawable and string resource
     * ids.
     */
    private var bgImage: Int by FragmentArgumentDelegate()
    private var frontImage: Int by FragmentArgumentDelegate()
    private var titleText: Int by FragmentArgumentDelegate()
    private var descriptionText: Int by FragmentArgumentDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_in_app_communication, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The durations are read before any animator is built, since every animation below takes
        // its length from these fields.
        mediumAnimationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // If the fragment has no context, the view's background is set to null.
        bgImageView.background = context?.let { ResourceUtils.getDrawable(it, bgImage) }
        frontImageView.background = context?.let { ResourceUtils.getDrawable(it, frontImage) }

        titleTextView.text = context?.getText(titleText)
        descriptionTextView.text = context?.getText(descriptionText)

        initViewValues()

        // Waits 500 ms on the main thread before animating; clearing in onDestroyView cancels a
        // pending start.
        compositeDisposable.add(
                Completable.complete()
                        .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnComplete { startAnimation(view) }
                        .subscribe())

        // The listener is notified before popping, so the host sees the close while this fragment
        // is still on the back stack.
        compositeDisposable.add(
                RxView.clicks(closeButton).subscribe {
                    listener?.onInAppCommFragmentCloseButtonClicked()
                    fragmentManager?.popBackStack()
                })
    }

    override fun onDestroyView() {
        // Clearing rather than disposing keeps the container usable for the subscriptions added
        // the next time the view is created.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to the container is disposed at once, so this runs only
        // when the fragment is finished.
        compositeDisposable.dispose()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            this.listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun initViewValues() {
        backgroundAnimationStarted = false
        textAnimationStarted = false
    }

    private fun startAnimation(view: View) {
        initViewValues()

        setAlphaAnimation(closeButton)

        startFrontImageAnimation(view)
    }

    private fun startFrontImageAnimation(view: View) {
        setAlphaAnimation(frontImageView)

        // The animator is built against the root view but retargeted to the front image, moving it
        // from 200 to 0 over the short duration. Because of the else-if, a frame at 140 starts
        // only the text. The background starts on a later frame below 50, once the text flag is
        // set.
        ObjectAnimator.ofFloat(view, "translationY", 200f, 0f).apply {
            duration = shortAnimationDuration
            setTarget(frontImageView)
            addUpdateListener {
                val transitionValue = it.animatedValue as Float
                if (transitionValue < 150 && !textAnimationStarted) {
                    startTextAnimation(titleTextView)
                    startTextAnimation(descriptionTextView)

                    Log.d(TAG, "startTextAnimation")
                } else if (transitionValue < 50 && !backgroundAnimationStarted) {
                    startBackgroundImageAnimation(view)
                }
            }
        }.start()
    }

    private fun startBackgroundImageAnimation(view: View) {
        backgroundAnimationStarted = true

        setAlphaAnimation(bgImageView)

        // The scale animators are built on the root view and then retargeted to the background
        // image by the set, growing it from 0.8 to full size together.
        scaleDownXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f)
        scaleDownYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
        scaleDownXAnimator.duration = mediumAnimationDuration
        scaleDownYAnimator.duration = mediumAnimationDuration

        AnimatorSet().apply {
            play(scaleDownXAnimator).with(scaleDownYAnimator)
            setTarget(bgImageView)
        }.start()

    }

    private fun startTextAnimation(view: View) {
        textAnimationStarted = true

        setAlphaAnimation(view)

        setTranslationYAnimation(view)
    }

    /**
     * animate translationY of view
     *
     * @param view target view
     */
    private fun setTranslationYAnimation(view: View) {

        // This field is overwritten on each call, so the title's animator reference is lost when
        // the description starts.
        objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 200f, 0f)
        objectAnimator.apply {
            duration = mediumAnimationDuration
            setTarget(view)
            start()
        }

    }

    private fun setAlphaAnimation(view: View) {

        // The view fades to fully opaque from whatever alpha it has when this is called.
        view.animate()
                .alpha(1f)
                .setDuration(mediumAnimationDuration)
                .start()

    }

    companion object {

        private val TAG = InAppCommunicationFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bgImage: Int, frontImage: Int, titleText: Int, descriptionText: Int): InAppCommunicationFragment {

            val fragment = InAppCommunicationFragment()
            fragment.bgImage = bgImage
            fragment.frontImage = frontImage
            fragment.titleText = titleText
            fragment.descriptionText = descriptionText

            return fragment
        }
    }
}
