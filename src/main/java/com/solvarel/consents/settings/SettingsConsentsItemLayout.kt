/*
 * Renders one consent row as a check box beside its title. HTML in the title becomes clickable
 * links that go to callbacks.onLinkClick, and taps on the box go to callbacks.onConsentChecked
 * together with the row rendered last.
 */
package com.solvarel.consents.settings

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.jaldatro.veon.sdk.utils.UrlSpanUtils
import com.solrevik.button.utils.HtmlListTagHandler
import com.solvarel.list.ItemRenderer

/**
 * One consent: a check box and its title. Links in the title go to the callbacks; the
 * registration consent can't be unchecked from settings unless the screen asks for an update.
 */
class SettingsConsentsItemLayout(
        context: Context,
        private val callbacks: SettingsConsentsAdapterCallbacks
) : LinearLayout(context), ItemRenderer<SettingsConsentsItemViewModel> {

    private val checkBox = CheckBox(context)
    private val titleView = TextView(context)
    /**
     * Null until the first render, so a tap before that is ignored.
     */
    private var model: SettingsConsentsItemViewModel? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        layoutParams = android.support.v7.widget.RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(checkBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 lets the title take whatever width the check box leaves.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Without a link movement method, the spans in the title would not react to taps.
        titleView.movementMethod = LinkMovementMethod.getInstance()
        // This is a click listener, not a checked-change listener, so setting isChecked in render
        // reports nothing. When it runs, the box has already toggled, so isChecked holds the new
        // value.
        checkBox.setOnClickListener {
            model?.let { callbacks.onConsentChecked(checkBox.isChecked, it) }
        }
    }

    override fun render(data: SettingsConsentsItemViewModel) {
        model = data
        checkBox.isChecked = data.checked
        val spanned = HtmlListTagHandler.toSpanned(data.title)
        // Only a Spanned result gets link listeners; any other result falls back to the raw title
        // text.
        titleView.text = if (spanned is Spanned) {
            UrlSpanUtils.applyClickListenerNoUnderline(SpannableString(spanned),
                    object : UrlSpanUtils.OnLinkClickListener {
                        override fun onClick(view: View, url: String) {
                            callbacks.onLinkClick(url)
                        }
                    })
        } else {
            data.title
        }
    }
}
