/*
 * Drives a multi-page feedback form by filling in missing texts, building one page presenter and
 * layout per page model, and moving the view between pages as the proceed button is pressed.
 * attachView must come before populateView, because that method and most steps read a Context from
 * the attached view through a non-null assertion. On each proceed click the target page is looked
 * up by id, falling back to the next index, and the flow then branches on form type. Campaign
 * forms post, patch or finalise through the campaign submission manager. Passive forms send their
 * payload on reaching the end page, or queue it for retry when offline; the closing paths
 * broadcast the model's feedback result locally.
 */
package com.lorrovia.sdk.ubform.sdk.form.presenter

import android.content.Context
import android.content.res.Resources
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.db.FeedbackDatabase
import com.lorrovia.sdk.ubform.net.FeedbackSubmissionService
import com.lorrovia.sdk.ubform.net.PayloadPassiveForm
import com.lorrovia.sdk.ubform.net.LorroviaPassiveFormService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult
import com.lorrovia.sdk.ubform.sdk.form.FormInternal
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.sdk.form.IntentCloserFactory
import com.lorrovia.sdk.ubform.sdk.form.contract.FormContract
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.page.PageType
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel
import com.lorrovia.sdk.ubform.sdk.page.presenter.DefaultPagePresenter
import com.lorrovia.sdk.ubform.sdk.page.view.PageLayout
import com.lorrovia.sdk.ubform.utils.Logger
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import com.lorrovia.sdk.ubform.utils.ext.isOnline
import org.json.JSONException

/**
 * Class representing the presenter in the MVP paradigm.
 */
class FormPresenter(
    private val formFragment: FormInternal,
    private val formModel: FormModel,
    private val campaignSubmissionManager: CampaignSubmissionManager?,
    private val passiveFormService: LorroviaPassiveFormService,
    private val dbQueue: FeedbackDatabase,
    private val submissionService: FeedbackSubmissionService,
    private val payloadGenerator: PayloadGenerator
) : FormContract.Presenter {

    /**
     * Trailing pages left out of getMaxPages; a form with this many pages or fewer also hides the
     * progressbar.
     */
    private val minPageSize = 2
    private var formView: FormContract.View? = null
    /**
     * Filled in the same loop as the adapter, so index i here, in the adapter and in
     * formModel.pages all refer to the same page; goToNextPage relies on this.
     */
    private val pagePresenters: ArrayList<DefaultPagePresenter> = ArrayList()
    private val formAdapter: FormPagerAdapter = FormPagerAdapter()

    /**
     * Connects the view with the presenter
     */
    override fun attachView(view: FormContract.View) {
        this.formView = view
    }

    /**
     * Disconnects the view to presenter.
     */
    override fun detachView() {
        this.formView = null
    }

    /**
     *  init form model with default text values
     *  Set user fonts, colors and strings
     *  Create pages according to model
     *  Set adapter and current page on the view
     */
    override fun populateView() {
        // Texts and fonts are applied to the model before createPages, so every page presenter is
        // built over a model whose texts are already set.
        initFormModelWithDefaultTextValues()
        setUserCustomisation()
        createPages()
        formAdapter.notifyDataSetChanged()
        shouldHideProgressbar()
        formView!!.setAdapter(this.formAdapter)
        // Opens on the model's stored position, which need not be the first page.
        formView!!.setCurrentPage(formModel.currentPosition)
        notifyNextButtonText()
    }

    override fun shouldInviteForPlayStoreReview(): Boolean {
        return formModel.shouldInviteForPlayStoreReview
    }

    /**
     * Getter for the formModel
     */
    override fun getFormModel(): FormModel {
        return formModel
    }

    override fun navigationButtonPushed() {
        formFragment.closeForm()
    }

    /**
     * Page count without the last [minPageSize] pages
     */
    override fun getMaxPages(): Int {
        // For example, 5 pages give 5 - 2 = 3.
        return formModel.pages.size - minPageSize
    }

    override fun getAccentColor(): Int {
        return formModel.theme.colors.getAccent()
    }

    /**
     * Method called when the next button is clicked.
     * Depends on the form type if the call is redirected to campaign or to "passive" feedback form
     */
    override fun buttonProceedClicked(nameNextPage: String) {
        val currentIndex: Int = formModel.currentPosition
        // An unknown name yields -1, and navigation then falls back to the following page, for
        // example from position 2 to 3. Both handlers index pages[nextIndex] directly, so that
        // entry must exist.
        var nextIndex: Int = getIndexFromPageName(nameNextPage)
        if (nextIndex == -1) {
            nextIndex = currentIndex + 1
        }
        if (formModel.formType == FormType.CAMPAIGN) {
            handleNextInCampaign(currentIndex, nextIndex)
        } else {
            handleNextInPassiveForm(currentIndex, nextIndex)
        }
    }

    /**
     * Handles the next button in a campaign form
     */
    private fun handleNextInCampaign(currentIndex: Int, nextIndex: Int) {
        // In a campaign, a toast page as the next page ends the form: the final patch is sent and
        // the form closes with the toast text, without moving to that page.
        val nextPage: PageModel = formModel.pages[nextIndex]
        if (nextPage.type == PageType.TOAST.type) {
            submitCampaignPatchFinal()
            formFragment.closeFormAndShowToast(nextPage.toastText)

        } else {
            val currentPage: PageModel = formModel.pages[currentIndex]
            // The two type checks are independent: leaving a banner posts the campaign, leaving a
            // form page patches it, and any other page type moves on with no submission.
            if (currentPage.type == PageType.BANNER.type) {
                submitCampaignPost()
            }
            if (currentPage.type == PageType.FORM.type) {
                submitCampaignPatchUpdate()
            }
            goToNextPage(nextIndex)
            notifyNextButtonText()
        }
    }

    /**
     * Handles the next button in a passive feedback form
     */
    private fun handleNextInPassiveForm(currentIndex: Int, nextIndex: Int) {
        val currentPage = formModel.pages[currentIndex]
        // On the end page, proceed only broadcasts closing; this branch neither closes the
        // fragment nor changes the page.
        if (currentPage.type == PageType.END.type) {
            sendClosingBroadcast()

        } else {
            val nextPage = formModel.pages[nextIndex]
            // The form is submitted as the end page is reached, before it is shown.
            if (nextPage.type == PageType.END.type) {
                submitForm()
            }
            goToNextPage(nextIndex)
            notifyNextButtonText()
        }
    }

    /**
     * Method called when the cancel button is clicked
     */
    override fun buttonCancelClicked() {
        sendClosingBroadcast()
        formFragment.closeForm()
    }

    override fun buttonPlayStoreClicked() {
        sendClosingBroadcast()
        // With no view attached, the Play Store intent is skipped but the form is still closed.
        formView?.fetchContext()?.apply {
            startActivity(formModel.playStoreInfo.intent)
        }
        formFragment.closeForm()
    }

    private fun notifyNextButtonText() {
        val currentPosition = formModel.currentPosition
        // The name of the current page is reported only when it is non-blank and a callback
        // reference is set; a null from get() skips the call.
        val nextPageId = formModel.getPageName(currentPosition)
        val callBack = formModel.callbackReference
        if (nextPageId.isNotBlank() && callBack != null) {
            callBack.get()?.setPageTitle(nextPageId)
        }
    }

    /**
     * Sets the view to display the given page
     */
    private fun goToNextPage(index: Int) {
        // The model is updated first so the position survives alongside it. Then the view and the
        // page presenter at this index are updated.
        formModel.currentPosition = index
        formView!!.setCurrentPage(index)
        pagePresenters[index].updatePlaystoreButtonVisibility()
    }

    /**
     * Init feedback form model -> fill empty texts with default strings
     */
    private fun initFormModelWithDefaultTextValues() {
        // Each text is replaced only when null or empty, so texts supplied by the caller are kept.
        val context: Context = formView!!.fetchContext()
        val resources: Resources = context.resources
        //close text
        if (TextUtils.isEmpty(formModel.closeText)) {
            formModel.closeText = resources.getString(R.string.usa_close_form)
        }
        //screenshot text
        if (TextUtils.isEmpty(formModel.screenshotTitle)) {
            formModel.screenshotTitle = resources.getString(R.string.usa_screenshot_title)
        }
        //rate on playstore text
        if (TextUtils.isEmpty(formModel.rateOnPlayStoreText)) {
            formModel.rateOnPlayStoreText = resources.getString(R.string.usa_rate_on_play_store)
        }
        //continue text
        if (TextUtils.isEmpty(formModel.continueText)) {
            formModel.continueText = resources.getString(R.string.usa_toolbar_continue)
        }
        //submit text
        if (TextUtils.isEmpty(formModel.submitText)) {
            formModel.submitText = resources.getString(R.string.usa_submit_text)
        }

    }

    /**
     * Config progressbar by checking parameters if they should be hidden or not
     * */
    private fun shouldHideProgressbar() {
        // The progressbar is hidden when there are too few pages, for example a 2-page form, or
        // whenever no Play Store review invite is planned, whatever the page count.
        if (formModel.pages.size <= minPageSize || !formModel.shouldInviteForPlayStoreReview) {
            formView!!.hideProgressbar()
        }
    }

    /**
     * Get index of page form model from its name
     */
    private fun getIndexFromPageName(pageName: String): Int {
        val pageStack = formModel.pages
        // Linear scan in which the first page with a matching id wins; -1 means no match.
        for (pageModel in pageStack) {
            if (pageModel.pageId == pageName) {
                return pageStack.indexOf(pageModel)
            }
        }
        return -1
    }


    /**
     * Creates the pages and their corresponding presenters
     */
    private fun createPages() {
        for (pageModel in formModel.pages) {
            val pagePresenter = DefaultPagePresenter(this, pageModel)
            pagePresenters.add(pagePresenter)
            val pageLayout = PageLayout(formView!!.fetchContext(), pagePresenter, true)
            formAdapter.addPage(pageLayout)
        }
    }

    /**
     * Sends a local broadcast with the closing intent
     */
    private fun sendClosingBroadcast() {
        // formView!! is dereferenced inside the try block, so a detached view, like a failure
        // creating the intent, is only logged and no broadcast is sent.
        val result: FeedbackResult = formModel.feedbackResult
        try {
            val intent = IntentCloserFactory.createIntent(formModel.formType, result)
            LocalBroadcastManager
                .getInstance(formView!!.fetchContext().applicationContext)
                .sendBroadcast(intent)
        } catch (e: Exception) {
            Logger.error("Cannot create IntentCloser")
        }
    }

    /**
     * post form, or queue it when offline
     */
    private fun submitForm() {
        val context: Context = formView!!.fetchContext()
        val payload = payloadGenerator.generate(context, formModel)
        if (context.isOnline()) {
            // Sent at once when the device is online; otherwise the payload is stored in the
            // database queue for later submission.
            passiveFormService.send(payload, null)
        } else {
            addToRetryQueue(context, payload)
        }
    }

    private fun addToRetryQueue(context: Context, payload: PayloadPassiveForm) {
        Logger.debug("Add to retry queue: ${payload.jsonString}")
        try {
            // A JSONException on insert is printed and swallowed, and the submission service is
            // started either way.
            dbQueue.insert(payload)
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }
        submissionService.startSubmissionService(context)
    }

    /**
     * post the form campaign
     */
    private fun submitCampaignPost() {
        // When no campaign submission manager or no view is present, the post is skipped without
        // notice; the same holds for both patch methods below.
        formView?.fetchContext()?.apply {
            campaignSubmissionManager?.post(this, formModel)
        }
    }

    /**
     * update the form campaign
     */
    private fun submitCampaignPatchUpdate() {
        formView?.fetchContext()?.apply {
            campaignSubmissionManager?.patchUpdate(this, formModel)
        }

    }

    /**
     * final update of the form campaign
     */
    private fun submitCampaignPatchFinal() {
        formView?.fetchContext()?.apply {
            campaignSubmissionManager?.patchFinal(this, formModel)
        }
    }

    private fun setUserCustomisation() {
        val theme = this.formModel.theme
        // A RuntimeException from applying fonts is logged at debug level and populateView carries
        // on.
        try {
            formView?.fetchContext()?.apply {
                theme.fonts.applyFonts(this)
            }
        } catch (e: RuntimeException) {
            Logger.debug("Couldn't apply custom font ")
        }
    }
}
