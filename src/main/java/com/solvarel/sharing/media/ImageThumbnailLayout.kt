/*
 * Shows one image media item as a fixed-size square tile whose thumbnail is loaded from the item's
 * thumbnailUrl with Glide. It also passes clicks on the tile to a listener. render stores the item
 * and copies its isSelected flag to the view's selected state. The click handler later reads that
 * stored item, so a click before the first render reaches no listener.
 */
package com.solvarel.sharing.media

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class ImageThumbnailLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ItemRenderer<MediaItemViewModel> {

    private val thumbnail: ImageView by bindView(R.id.media_toolbar_image_item)

    private var onItemClickListener: OnCollectionItemClickListener? = null
    private var item: MediaItemViewModel? = null

    init {
        selfInflate(R.layout.media_item_image)

        val size = resources.getDimensionPixelSize(R.dimen.thumbnail_size)
        // Width and height come from the same dimension, so the tile is always square.
        layoutParams = ViewGroup.MarginLayoutParams(size, size)

        setOnClickListener {
            item?.let {
                onItemClickListener?.onItemClicked(it)
            }
        }
    }

    fun setOnItemClickListener(listener: OnCollectionItemClickListener?) {
        this.onItemClickListener = listener
    }

    override fun render(data: MediaItemViewModel) {
        item = data
        isSelected = data.isSelected
        Glide.with(context).load(data.thumbnailUrl).into(thumbnail)
    }
}
