/*
 * Shows a confirmation dialog with an optional title, message and image and up to two buttons, and
 * reports the user's choice as a stream. newInstance sets the delegated properties before the
 * dialog is shown, and onViewCreated reads them to fill or hide each view. It also routes button
 * clicks into one PublishSubject, which callers reach through observeDialogButtons. Cancelling and
 * the negative button both emit NEGATIVE, and the positive button emits POSITIVE. Click
 * subscriptions are held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.solvarel.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AcceptDialog : DialogFragment() {

    enum class DialogResult {
        NEGATIVE,
        POSITIVE
    }

    companion object {
        /**
         * An empty text or title hides that view, and an imageResourceId of -1 hides the image.
         * For example, newInstance(positiveButtonText = "OK", negativeButtonText = "") shows only
         * the positive button, with the default red background and white text.
         */
        fun newInstance(
                text: String = "",
                title: String = "",
                positiveButtonText: String,
                negativeButtonText: String,
                imageResourceId: Int = -1,
                acceptButtonBgColorId: Int = R.color.error_red,
                acceptButtonTextColorId: Int = R.color.white
        ) = AcceptDialog().apply {
            this.textDialog = text
            this.titleDialog = title
            this.positiveButtonText = positiveButtonText
            this.negativeButtonText = negativeButtonText
            this.imageResourceId = imageResourceId
            this.acceptButtonBgColorId = acceptButtonBgColorId
            this.acceptButtonTextColorId = acceptButtonTextColorId
        }
    }

    private var textDialog: String by FragmentArgumentDelegate()

    private var titleDialog: String by FragmentArgumentDelegate()

    private val titleTextView: TextView by bindView(butterknife.R.id.title)

    private var positiveButtonText: String by FragmentArgumentDelegate()

    private var negativeButtonText: String by FragmentArgumentDelegate()

    private var imageResourceId: Int by FragmentArgumentDelegate()

    private var acceptButtonBgColorId: Int by FragmentArgumentDelegate()

    private var acceptButtonTextColorId: Int by FragmentArgumentDelegate()

    private val dialogTextView: TextView by bindView(R.id.dialog_text)

    private val imageView: ImageView by bindView(R.id.dialog_image)

    private val positiveButton: TextView by bindView(R.id.positive_button)

    private val negativeButton: TextView by bindView(R.id.negative_button)

    /**
     * A PublishSubject delivers only to subscribers present when it emits and replays nothing, so
     * callers must subscribe before the user can tap a button.
     */
    private val dialogSubject = PublishSubject.create<DialogResult>()

    fun observeDialogButtons(): Observable<DialogResult> = dialogSubject

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AcceptDialogStyle)
        // Being cancelable lets a back press or an outside touch cancel the dialog, which goes
        // through onCancel and emits NEGATIVE.
        isCancelable = true
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        dialogSubject.onNext(DialogResult.NEGATIVE)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.accept_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title and message are handled alike: a non-empty string is shown, and an empty one
        // collapses the view.
        setTextOrHide(titleTextView, titleDialog)
        setTextOrHide(dialogTextView, textDialog)

        // -1 means no image was given
        if (imageResourceId != -1) {
            imageView.setImageResource(imageResourceId)
            imageView.makeVisible()
        } else {
            imageView.setGone()
        }

        if (positiveButtonText.isNotNullOrEmpty()) {
            positiveButton.text = positiveButtonText
        } else {
            positiveButton.setGone()
        }
        // The colors are applied even when the positive button is hidden. context!! depends on the
        // fragment being attached, which is the case during onViewCreated.
        positiveButton.setBackgroundColor(ResourceUtils.getColor(context!!, acceptButtonBgColorId))
        positiveButton.setTextColor(ResourceUtils.getColor(context!!, acceptButtonTextColorId))

        if (negativeButtonText.isNotNullOrEmpty()) {
            negativeButton.text = negativeButtonText
        } else {
            negativeButton.setGone()
        }

        // NEGATIVE is emitted before dismiss(), so subscribers get the result while the dialog is
        // still open.
        disposables.add(RxView.clicks(negativeButton).subscribe {
            dialogSubject.onNext(DialogResult.NEGATIVE)
            dismiss()
        })

        // The positive click only emits POSITIVE and does not dismiss, so the dialog stays shown
        // after this handler runs.
        disposables.add(RxView.clicks(positiveButton).subscribe {
            dialogSubject.onNext(DialogResult.POSITIVE)
        })
    }

    /**
     * GONE, unlike INVISIBLE, also removes the view from layout, so an empty title or message
     * leaves no blank gap.
     */
    private fun setTextOrHide(view: TextView, text: String) {
        if (text.isNotNullOrEmpty()) {
            view.text = text
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes both click subscriptions but leaves the container usable, so later
        // add() calls still work.
        disposables.clear()
    }
}
