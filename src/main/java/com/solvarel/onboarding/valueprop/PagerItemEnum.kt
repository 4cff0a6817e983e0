/*
 * Lists the value proposition pages with their string and drawable resources. The adapter builds
 * one page per constant from values(), so declaration order is page order and each new constant
 * adds a page. All three pages share one background, device, shadow and bubbles picture; only the
 * title and subtitle differ.
 */
package com.solvarel.onboarding.valueprop

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.solvarel.veon.russia.R

/**
 * The value proposition pages, in the order the carousel shows them; each page has its text and the
 * parallax layers of its picture.
 */
enum class PagerItemEnum(@StringRes val titleResId: Int,
                         @StringRes val subTitleResId: Int,
                         @DrawableRes val backgroundResId: Int,
                         @DrawableRes val deviceImageResId: Int,
                         @DrawableRes val bubblesShadowImageResId: Int,
                         @DrawableRes val bubblesImageResId: Int) {

    /**
     * Position 0 in the pager; moving this constant moves its page.
     */
    CHAT(R.string.onboarding_value_proposition_chat_title,
            R.string.onboarding_value_proposition_chat_subtitle,
            R.drawable.onboarding_value_proposition_background,
            R.drawable.onboarding_value_proposition_device,
            R.drawable.onboarding_value_proposition_bubbles_shadow,
            R.drawable.onboarding_value_proposition_bubbles),

    CALL(R.string.onboarding_value_proposition_call_title,
            R.string.onboarding_value_proposition_call_subtitle,
            R.drawable.onboarding_value_proposition_background,
            R.drawable.onboarding_value_proposition_device,
            R.drawable.onboarding_value_proposition_bubbles_shadow,
            R.drawable.onboarding_value_proposition_bubbles),

    /**
     * Last page: with three constants its position is 2, which is getCount() minus one.
     */
    DISCOVER(R.string.onboarding_value_proposition_discover_title,
            R.string.onboarding_value_proposition_discover_subtitle,
            R.drawable.onboarding_value_proposition_background,
            R.drawable.onboarding_value_proposition_device,
            R.drawable.onboarding_value_proposition_bubbles_shadow,
            R.drawable.onboarding_value_proposition_bubbles)
}
