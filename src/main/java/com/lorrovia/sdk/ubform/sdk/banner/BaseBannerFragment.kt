/*
 * Provides the shared behaviour of banner fragments, while each subclass supplies its layout and
 * its enter and exit animations. The companion packs page, form and theme into an arguments
 * bundle, and onCreateView unpacks them into a PageLayout driven by a BannerPresenter that calls
 * back into this fragment. show() attaches the fragment and records campaignId, which
 * onViewCreated passes to campaignManager.proceed. cancel broadcasts a feedback result and proceed
 * runs the stored continue action, and both then remove the fragment with the exit animation.
 */
package com.lorrovia.sdk.ubform.sdk.banner

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.banner.presenter.BannerPresenter
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.form.IntentCloserFactory
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel
import com.lorrovia.sdk.ubform.sdk.page.view.PageLayout
import com.lorrovia.sdk.ubform.utils.Logger

abstract class BaseBannerFragment : Fragment(), BannerInterface {

    /**
     * Must be assigned before onViewCreated runs with a non-null campaignId, because reading an
     * unset lateinit throws; the bottom banner's getInstance sets it right after construction.
     */
    protected lateinit var campaignManager: CampaignManager
    private var campaignId: String? = null
    private var formModel: FormModel? = null
    /**
     * Stays null unless setContinueAction is called, in which case proceed only removes the
     * banner.
     */
    private var continueAction: ((FragmentManager, String) -> Unit)? = null

    protected abstract val layoutResource: Int
    protected abstract val animResourceEnter: Int
    protected abstract val animResourceExit: Int

    companion object {
        private const val ARG_PAGE_MODEL = "PAGE_MODEL"
        private const val ARG_FORM_MODEL = "FORM_MODEL"
        private const val ARG_THEME = "ARG_THEME"

        /**
         * Builds the arguments [Bundle] of a banner fragment.
         *
         * @param pageModel The [PageModel] that will be used to build the banner.
         * @param formModel The [FormModel] containing the [PageModel].
         * @param theme The [LorroviaTheme] of the banner.
         * @return [Bundle]
         */
        fun getBannerArguments(pageModel: PageModel, formModel: FormModel, theme: LorroviaTheme): Bundle {
            val arguments = Bundle()
            arguments.putParcelable(ARG_PAGE_MODEL, pageModel)
            arguments.putParcelable(ARG_FORM_MODEL, formModel)
            arguments.putParcelable(ARG_THEME, theme)
            return arguments
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the instance across configuration changes, so fields held outside the arguments
        // bundle, such as campaignManager and continueAction, are not lost.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutResource, container, false)
        val arguments = arguments
        arguments?.run {
            val pageModel = getParcelable<PageModel>(ARG_PAGE_MODEL)
            formModel = getParcelable(ARG_FORM_MODEL)
            val theme = getParcelable<LorroviaTheme>(ARG_THEME)
            // Both values must be present once arguments exist; a fragment built with no banner
            // page gets no arguments, so this block is skipped and the container stays empty.
            val pageLayout = PageLayout(inflater.context, BannerPresenter(pageModel!!, theme!!, this@BaseBannerFragment), false)
            pageLayout.isClickable = true
            val bannerLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.banner_container)!!
            with(bannerLayout) {
                if (background is LayerDrawable) {
                    val layerDrawable: LayerDrawable = background as LayerDrawable
                    // Tints only the custom_background layer with the theme background colour, and
                    // SRC_ATOP keeps that layer's own shape and alpha.
                    layerDrawable.findDrawableByLayerId(R.id.custom_background)
                        .setColorFilter(theme.colors.getBackground(), PorterDuff.Mode.SRC_ATOP)
                }
                addView(pageLayout)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null only on first creation, so the campaign proceeds once and not
        // again when the view is recreated.
        if (savedInstanceState == null) {
            campaignId?.let {
                campaignManager.proceed(it)
            }
        }
    }

    private fun discard() {
        // Passes 0 for the enter animation, so only the subclass exit animation plays on removal.
        activity!!.supportFragmentManager.beginTransaction()
            .setCustomAnimations(0, animResourceExit)
            .remove(this)
            .commit()
    }

    override fun cancel() {
        // The broadcast goes out only when a form model was read from arguments, but the fragment
        // is discarded either way.
        formModel?.let {
            val result = it.createFeedbackResult(true)
            val intent = IntentCloserFactory.createIntent(it.formType, result)
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
        }
        discard()
    }

    override fun proceed(namePageToJumpTo: String) {
        // The action gets the page name from the presenter and runs before the banner is removed.
        continueAction?.invoke(activity!!.supportFragmentManager, namePageToJumpTo)
        discard()
    }

    fun setContinueAction(continueAction: (FragmentManager, String) -> Unit) {
        this.continueAction = continueAction
    }

    fun show(fragmentManager: FragmentManager, containerId: Int, campaignId: String?) {
        val fragmentTransaction = fragmentManager.beginTransaction()
            .setCustomAnimations(animResourceEnter, 0)
            .replace(containerId, this, campaignId?.let { Lorrovia.campaignTag(it) })
        // commit throws IllegalStateException once the host has saved its state; this is logged
        // rather than rethrown.
        try {
            fragmentTransaction.commit()
        } catch (stateException: IllegalStateException) {
            Logger.logError("Fragment transaction threw ${stateException.localizedMessage}")
        }
        // commit only schedules the transaction, so this value is already set when onViewCreated
        // later reads it.
        this.campaignId = campaignId
    }
}
