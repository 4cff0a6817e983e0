/*
 * Lets a View that also implements ItemRenderer act as a ViewHolder, so that binding is passed on
 * to that view's own render method.
 */
package com.solvarel.common.adapters

import android.view.View
import com.solvarel.list.ItemRenderer

class ViewHolderRenderer<Data, Layout>(
        private val layout: Layout
) : ViewHolder<Data>(layout) where Layout : View, Layout : ItemRenderer<Data> {

    override fun bind(data: Data) {
        layout.render(data)
    }
}
