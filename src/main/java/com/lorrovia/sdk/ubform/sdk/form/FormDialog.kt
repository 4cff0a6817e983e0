/*
 * Shows the form as an AlertDialog whose view is a FormLayout driven by the presenter that
 * BaseForm built in onCreate. getInstance hands over the campaign submission manager and puts the
 * model in the arguments before the fragment is attached.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.WindowManager
import com.lorrovia.sdk.ubform.net.FeedbackSubmissionService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.view.FormLayout

class FormDialog : BaseForm() {

    companion object {

        fun getInstance(campaignSubmissionManager: CampaignSubmissionManager, formCampaignModel: FormModel): FormDialog {
            val formDialog = FormDialog()
            formDialog.setCampaignSubmissionManager(campaignSubmissionManager)
            formDialog.arguments = BaseForm.getFormArguments(formCampaignModel)
            return formDialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restore the model and form id from the saved instance state
        if (savedInstanceState?.containsKey("savedModel") ?: false) {
            setFormModel(savedInstanceState!!.getParcelable<FormModel>("savedModel"))
        }
        if (savedInstanceState != null && getFormId() == null) {
            setFormId(savedInstanceState.getString("savedFormId"))
        }
        // The submission service is started each time the dialog is built, including after
        // recreation.
        context?.let { FeedbackSubmissionService().startSubmissionService(it) }

        // Relies on onCreate having built the presenter, which the fragment lifecycle runs before
        // onCreateDialog.
        val formLayout = FormLayout(context!!, getPresenter()!!)
        val dialog = AlertDialog.Builder(activity!!).setView(formLayout).create()
        dialog.setCanceledOnTouchOutside(false)
        // The keyboard starts hidden, and the window resizes when the keyboard opens instead of
        // being covered by it.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return dialog
    }

    override fun closeForm() {
        dismiss()
    }

    override fun getFragment(): Fragment? {
        return null
    }

}
