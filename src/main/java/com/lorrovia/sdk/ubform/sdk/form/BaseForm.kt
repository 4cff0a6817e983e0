/*
 * Hosts a feedback form as a dialog fragment. onCreate reads the FormModel from the arguments
 * bundle built by getFormArguments. It then builds a FormPresenter from that model, the network
 * module's sender and utils, the feedback database and one FeedbackSubmissionService. Gallery
 * picking runs as a chain: openGallery checks the storage read permission and asks for it with
 * request code 1 if it is missing. Either the granted path or onRequestPermissionsResult then
 * launches the image picker with code 2, and the picked image's URI is posted on the Bus.
 * closeFormAndShowToast dismisses the dialog, broadcasts a closer intent built from the model and
 * may open a Play Store prompt.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.widget.Toast
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.bus.Bus
import com.lorrovia.sdk.ubform.bus.BusEvent
import com.lorrovia.sdk.ubform.db.FeedbackDatabase
import com.lorrovia.sdk.ubform.net.FeedbackSubmissionService
import com.lorrovia.sdk.ubform.playstore.PlayStoreAlertDialog
import com.lorrovia.sdk.ubform.sdk.Toaster
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.presenter.FormPresenter

/**
 * Base dialog fragment for forms, handling the presenter, gallery picking and closing of the form.
 */
abstract class BaseForm : DialogFragment(), FormClient, FormInternal {

    /**
     * Read from the arguments in onCreate and possibly replaced by a subclass from saved state;
     * closeFormAndShowToast uses its type, result and Play Store fields.
     */
    private var formModel: FormModel? = null
    private var presenter: FormPresenter? = null
    private var formId: String? = null
    /**
     * Must be set before onCreate, since the presenter takes it then; it is not written to the
     * saved instance state.
     */
    private var campaignSubmissionManager: CampaignSubmissionManager? = null
    private val feedbackSubmissionService = FeedbackSubmissionService()
    protected fun setFormModel(formModel: FormModel?) {
        this.formModel = formModel
    }

    protected fun getPresenter(): FormPresenter? {
        return presenter
    }

    protected fun setFormId(formId: String?) {
        this.formId = formId
    }

    protected fun getFormId(): String? {
        return formId
    }

    protected fun setCampaignSubmissionManager(campaignSubmissionManager: CampaignSubmissionManager?) {
        this.campaignSubmissionManager = campaignSubmissionManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments; getFormArguments builds the bundle this
        // expects.
        formModel = arguments!!.getParcelable(ARG_MODEL)
        // Without a context no presenter is made, so getPresenter returns null to subclasses.
        context?.let {
            val feedbackSender = Lorrovia.getComponent(it).networkModule.feedbackSender
            val utils = Lorrovia.getComponent(it).networkModule.utils
            presenter = FormPresenter(this, formModel!!, campaignSubmissionManager, feedbackSender, FeedbackDatabase.getInstance(it), feedbackSubmissionService, utils)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
    }

    override fun openGallery() {
        // The request code 1 used here is the one onRequestPermissionsResult checks before opening
        // the picker.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        } else {
            pickImageFromGallery()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These two keys are read back by FormDialog.onCreateDialog when the dialog is rebuilt.
        outState.putParcelable("savedModel", formModel)
        outState.putString("savedFormId", formId)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked, since a single permission is requested; any other
        // outcome, including another request code, shows the permission-disabled toast.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery()
        } else {
            context?.let { Toaster.makeToast(it, getString(R.string.sdk_permission_disabled_label), Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled pick, another request code or missing data posts nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO_PICK) {
            intent?.data?.let {
                val bundle = Bundle()
                // The image URI travels as a string under the screenshot key for Bus listeners of
                // SCREENSHOT_SELECTED.
                bundle.putString("screenshot", it.toString())
                Bus.post(BusEvent.SCREENSHOT_SELECTED, bundle)
            }
        }
    }

    private fun pickImageFromGallery() {
        val pickImageIntent = Intent()
        pickImageIntent.type = "image/*"
        pickImageIntent.action = Intent.ACTION_PICK
        startActivityForResult(pickImageIntent, REQUEST_CODE_PHOTO_PICK)
    }

    override fun closeFormAndShowToast(text: String) {
        dismiss()
        context?.let { Toaster.makeToast(it, text, Toast.LENGTH_LONG).show() }
        formModel?.let {
            // The closer intent depends on the form type and feedback result and is sent through
            // the local broadcast manager, so only receivers in this app get it.
            val closerIntent = IntentCloserFactory.createIntent(it.formType, it.feedbackResult)
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(closerIntent)
            if (it.showPlayStoreDialog) {
                val bundle = Bundle()
                bundle.putString("appName", it.playStoreInfo.appName)
                bundle.putParcelable("intent", it.playStoreInfo.intent)
                val playStoreAlertDialog = PlayStoreAlertDialog()
                playStoreAlertDialog.arguments = bundle
                // The Play Store prompt gets the app name and launch intent through its arguments
                // bundle.
                playStoreAlertDialog.show(fragmentManager, "LORROVIA_PLAYSTORE_ALERT_DIALOG")
            }
        }
    }

    companion object {

        private const val ARG_MODEL = "FORM_MODEL"
        private const val REQUEST_CODE_PHOTO_PICK = 2

        fun getFormArguments(model: FormModel): Bundle {
            val args = Bundle()
            args.putParcelable(ARG_MODEL, model)
            return args
        }

    }

}
