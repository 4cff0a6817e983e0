/*
 * Shows a screen that asks the user to confirm account deletion before sending them to the
 * deletion flow. The init block inflates the layout. Outside edit mode it also builds a
 * confirmation dialog and wires the toolbar, cancel button and delete button through Rx
 * subscriptions, all held in one CompositeDisposable. Tapping delete shows the dialog. A positive
 * answer from the dialog's button stream starts DeleteActivity and records an analytics event,
 * while a negative answer only logs. The owner calls destroy when the view goes away, which ends
 * the subscriptions and dismisses the dialog.
 */
package com.solvarel.settings.account.deletion

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.AnalyticsTracker
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.layoutInflater
import com.solvarel.common.dialog.AcceptDialog
import com.solvarel.common.rx.toV2
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.delete.DeleteActivity
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import com.jaldatro.common.logging.Logger
import io.reactivex.disposables.CompositeDisposable

class AccountDeletionPreventionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val toolbarView: VeonToolbar by bindView(R.id.settings_account_deletion_toolbar)

    private val deleteAccountButton: Button by bindView(R.id.settings_account_deletion_delete_button)

    private val cancelButton: Button by bindView(R.id.settings_account_deletion_cancel_button)

    /**
     * Holds every subscription made in init so that destroy can end them all with one call.
     */
    private val disposables = CompositeDisposable()

    // Only created outside of edit mode
    private lateinit var acceptDialog: AcceptDialog

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColorCompat(R.color.veon_white))

        // Inflates with attachToRoot set to true, so the toolbar and buttons bound above become
        // this layout's own children.
        context.layoutInflater().inflate(R.layout.settings_account_deletion_prevention_layout, this, true)

        // Edit mode is the IDE layout preview; the dialog, its strings and all Rx wiring are
        // skipped there.
        if (!isInEditMode) {

            val message = context.getString(R.string.settings_account_deletion_prevention_delete_account_message_text)
            val title = context.getString(R.string.settings_account_deletion_prevention_delete_account_message_title)
            val acceptButtonText = context.getString(R.string.settings_account_deletion_prevention_label_delete)
            val cancelButtonText = context.getString(R.string.settings_account_deletion_prevention_label_cancel)

            acceptDialog = AcceptDialog.newInstance(
                    message,
                    title,
                    acceptButtonText,
                    cancelButtonText,
                    R.drawable.ic_delete_account)

            // Only toolbar actions that pass VeonToolbarFilter lead back. The stream goes through
            // toV2 so that its subscription fits the RxJava 2 CompositeDisposable.
            disposables.add(toolbarView.actions
                    .filter(VeonToolbarFilter())
                    .toV2()
                    .subscribe { Navigator.navigateBack(context) })

            disposables.add(RxView.clicks(cancelButton)
                    .subscribe { Navigator.navigateBack(context) })

            // The cast requires this view to sit in a FragmentActivity, because the dialog is
            // shown through its support fragment manager under TAG.
            disposables.add(RxView.clicks(deleteAccountButton)
                    .subscribe { acceptDialog.show((context as FragmentActivity).supportFragmentManager, TAG) })

            // Dialog answers arrive as a stream rather than as callbacks. A null result skips the
            // when block entirely.
            disposables.add(acceptDialog.observeDialogButtons()
                    .subscribe { dialogResult ->
                        dialogResult?.apply {
                            when (this) {
                                AcceptDialog.DialogResult.POSITIVE -> {
                                    deleteAccount(context)
                                }
                                AcceptDialog.DialogResult.NEGATIVE -> {
                                    Logger.debug("$TAG dismissed.")
                                }
                            }
                        }
                    })

        }
    }

    /**
     * Disposes the subscriptions first so no later click or dialog result is handled, then
     * dismisses the dialog.
     */
    fun destroy() {
        disposables.dispose()
        acceptDialog.dismiss()
    }

    /**
     * Starts the deletion screen first, then records the click under the delete-account content
     * type.
     */
    private fun deleteAccount(context: Context) {
        context.startActivity(Intent(context, DeleteActivity::class.java))
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_5950, AnalyticsContract.ContentType.DELETE_ACCOUNT)
    }

    companion object {
        private const val TAG = "account_deletion_dialog_tag"
    }
}
