/*
 * Fills a banner page's view and turns its buttons into calls on the banner interface.
 * populateView sets the background, adds the fields and rebuilds the cancel and continue buttons.
 * Continue goes to proceed with a page name; every other way out goes to cancel.
 */
package com.lorrovia.sdk.ubform.sdk.banner.presenter

import android.view.View
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.banner.BannerInterface
import com.lorrovia.sdk.ubform.sdk.field.model.ButtonModel
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel
import com.lorrovia.sdk.ubform.sdk.page.presenter.BasePagePresenter

/**
 * Presenter of a campaign's banner page: its fields, a button that dismisses the banner and one that continues
 * with the form (at the page the banner's rules or jump name).
 */
class BannerPresenter(
    pageModel: PageModel,
    theme: LorroviaTheme,
    private val bannerInterface: BannerInterface
) : BasePagePresenter() {

    init {
        this.pageModel = pageModel
        this.theme = theme
        fieldPresenters = ArrayList()
    }

    override fun populateView() {
        val view = pageView ?: return
        view.setPageColor(theme.colors.getBackground())
        addFields()
        view.resetButtons()
        val context = (view as? View)?.context
        view.addCancelButton(context?.getString(R.string.usa_close_form) ?: "", theme)
        // The continue text comes from the page's first CONTINUE field, else from the SDK's
        // default string, and stays empty when the view is not an Android View.
        val continueText = pageModel.fields
            .firstOrNull { it.type == FieldType.CONTINUE }
            ?.let { (it as ButtonModel).text }
            ?: context?.getString(R.string.usa_toolbar_continue) ?: ""
        view.addProceedButton(continueText, theme)
    }

    override fun getLayoutId(): Int = R.layout.view_page

    override fun onProceed() {
        val rule = findMatchingRule()
        // A matching rule's target page wins; with no match the page's default target is used.
        bannerInterface.proceed(rule?.jumpTo ?: pageModel.defaultJumpTo)
    }

    override fun onCancel() {
        bannerInterface.cancel()
    }

    override fun onPlaystore() {
        bannerInterface.cancel()
    }

    override fun onFinish() {
        bannerInterface.cancel()
    }
}
