package com.lorrovia.sdk.ubform.sdk.banner

import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.page.PageType

/**
 * Bottom-anchored banner; the shared banner behaviour lives in BaseBannerFragment.
 */
class BannerBottomFragment : BaseBannerFragment() {

    override val animResourceEnter = R.anim.lorrovia_bottom_banner_anim_enter
    override val animResourceExit = R.anim.lorrovia_bottom_banner_anim_exit
    override val layoutResource = R.layout.banner_layout_bottom

    companion object {
        /**
         * This functions creates, initializes and returns a new instance of the [BannerBottomFragment] class.
         *
         * @param campaignManager [CampaignManager] handed to the banner.
         * @param formCampaignModel The [FormModel] containing the [PageModel] that will be used to build the banner.
         * @return [BannerBottomFragment]
         */
        fun getInstance(
            campaignManager: CampaignManager,
            formCampaignModel: FormModel
        ): BannerBottomFragment {
            val fragment = BannerBottomFragment()
            // The manager is set as a field rather than put in the arguments bundle.
            fragment.campaignManager = campaignManager
            // Only the first page of banner type is used. If there is none, no arguments are set
            // and the banner view stays empty.
            val bannerModel =
                formCampaignModel.pages.firstOrNull { it.type == PageType.BANNER.type }
            bannerModel?.run {
                fragment.arguments =
                    getBannerArguments(
                        bannerModel,
                        formCampaignModel,
                        formCampaignModel.theme
                    )
            }
            return fragment
        }
    }
}
