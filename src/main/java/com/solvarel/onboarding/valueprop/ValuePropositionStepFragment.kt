/*
 * Shows one onboarding page built from a PagerItemEnum and slides four of its layers sideways at
 * different speeds while the pager scrolls. newInstance stores the item and page number through
 * FragmentArgumentDelegate. onViewCreated finds the views, keeps the four moving layers in fields
 * and fills the text and images from the item's resource ids. setOffset then moves those layers.
 * Until onViewCreated runs, the layer fields are null, so setOffset only logs.
 */
package com.solvarel.onboarding.valueprop

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger

class ValuePropositionStepFragment : Fragment(), ValuePropositionStepFragmentOffset {

    companion object {

        /**
         * Sets item and page through the argument delegates right after construction, before the
         * fragment is attached.
         */
        fun newInstance(pagerItem: PagerItemEnum, page: Int): ValuePropositionStepFragment {
            return ValuePropositionStepFragment().apply {
                this.pagerItem = pagerItem
                this.page = page
            }
        }
    }

    private val pagerItemDelegate = FragmentArgumentDelegate<PagerItemEnum>()
    private var pagerItem: PagerItemEnum by pagerItemDelegate

    private val pageDelegate = FragmentArgumentDelegate<Int>()
    private var page: Int by pageDelegate

    private var deviceParalaxImage: ImageView? = null
    private var bubblesImageParalax: ImageView? = null
    private var bubblesImageShadowParalax: ImageView? = null
    private var textParalax: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.onboarding_value_proposition_item, container, false)

    override fun setOffset(position: Int, positionOffset: Float) {
        Logger.debug("page %d offset: %.2f", position, positionOffset)

        // Makes the offset relative to this fragment's page. For example, with page 2, position 1
        // and positionOffset 0.4, the result is 0.4 + (1 - 2) = -0.6. When position equals page,
        // the sum would give the same value, so both branches agree.
        val relativePositionOffset = if(position != page) {
            positionOffset + (position - page)
        }else{
            positionOffset
        }

        // Each layer moves at its own rate to create the parallax effect
        val parallaxOffset = -relativePositionOffset * 50

        // With a relative offset of -0.6, parallaxOffset is 30. The layers then move as follows:
        // device 60, shadow 300, bubbles 337.5 (rounded to 338) and text 600 pixels.
        val deviceOffset = parallaxOffset * 2
        // Sets left directly on the view, so the shift lasts only until the next layout pass or
        // setOffset call.
        deviceParalaxImage?.left = Math.round(deviceOffset)

        val bubbleShadowOffset = parallaxOffset * 10
        bubblesImageShadowParalax?.left = Math.round(bubbleShadowOffset)

        val bubbleOffset = parallaxOffset * 11.25f
        bubblesImageParalax?.left = Math.round(bubbleOffset)

        val textOffset = parallaxOffset * 20
        textParalax?.left = Math.round(textOffset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleTextView = view.findViewById<TextView>(R.id.onboarding_value_proposition_title)
        val subtitleTextView = view.findViewById<TextView>(R.id.onboarding_value_proposition_subtitle)
        val backgroundImageImageView = view.findViewById<ImageView>(R.id.onboarding_value_proposition_background_image)
        textParalax = view.findViewById(R.id.onboarding_value_proposition_wrapper)
        bubblesImageParalax = view.findViewById(R.id.onboarding_value_proposition_paralax_image)
        bubblesImageShadowParalax = view.findViewById(R.id.onboarding_value_proposition_paralax_shadow_image)
        deviceParalaxImage = view.findViewById(R.id.onboarding_value_proposition_paralax_device_image)

        // Reads the resource ids from the enum constant. The safe calls skip any view the layout
        // does not contain.
        pagerItem.apply {
            titleTextView?.setText(titleResId)
            subtitleTextView?.setText(subTitleResId)
            backgroundImageImageView?.setImageResource(backgroundResId)
            deviceParalaxImage?.setImageResource(deviceImageResId)
            bubblesImageShadowParalax?.setImageResource(bubblesShadowImageResId)
            bubblesImageParalax?.setImageResource(bubblesImageResId)
        }
    }
}
