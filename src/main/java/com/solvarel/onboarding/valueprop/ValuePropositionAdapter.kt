package com.solvarel.onboarding.valueprop

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

/**
 * One [ValuePropositionStepFragment] per [PagerItemEnum] page; passes the pager's scroll offset on
 * to the pages that are attached, which move their layers by it.
 */
class ValuePropositionAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val pages = PagerItemEnum.values()

    // Pages restored by the FragmentManager are not created through getItem, so they are
    // collected in instantiateItem.
    private val attached = HashMap<Int, ValuePropositionStepFragmentOffset>()

    override fun getItem(position: Int): Fragment = ValuePropositionStepFragment.newInstance(pages[position], position)

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is ValuePropositionStepFragmentOffset) {
            attached[position] = item
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        attached.remove(position)
        super.destroyItem(container, position, item)
    }

    fun setOffset(position: Int, positionOffset: Float) {
        attached.values.forEach { it.setOffset(position, positionOffset) }
    }
}
