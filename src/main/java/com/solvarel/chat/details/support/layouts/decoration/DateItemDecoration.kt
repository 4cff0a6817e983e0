/*
 * Reserves a top gap above each chat item flagged as first of its day and draws a centred date
 * label in that gap. getItemOffsets sets the gap, and onDrawOver walks the visible children and
 * writes the label into the same band.
 */
package com.solvarel.chat.details.support.layouts.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.solrevik.button.utils.TypefaceUtils
import com.solvarel.chat.details.support.ChatWithSupportConversationAdapter
import com.solvarel.chat.details.support.models.CwsContainerViewModel
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.text.isToday
import com.solvarel.common.text.isYesterday
import com.solvarel.veon.russia.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    /**
     * The default locale is read once, at construction.
     */
    private val formatter = SimpleDateFormat("EEE d MMMM", Locale.getDefault())

    init {
        paint.typeface = TypefaceUtils.getRegularTypeface(context)
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.gray_chat_text)
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = ResourceUtils.getFloatDimension(context, R.dimen.text_size_13sp)
    }

    /**
     * Declared after init so that paint.textSize is already set when offsetY reads it; it is also
     * the height of the top inset.
     */
    private val padding = ResourceUtils.getFloatDimension(context, R.dimen.padding_24dp)

    // Distance from the item's top to the text baseline, centring the date inside the top padding
    private val offsetY = (padding - paint.textSize) / 2 + paint.descent()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val adapter = parent.adapter as ChatWithSupportConversationAdapter
        val count = parent.childCount

        for (i in 0..count - 1) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            // Items must be CwsContainerViewModel; any other type throws ClassCastException.
            val message = adapter.items[position] as CwsContainerViewModel

            if (!message.isFirstMessageOfDay) continue

            // The baseline sits inside the gap: a child top of 300 with an offsetY of 8.5 gives a
            // y of 291.5.
            val y = child.top - offsetY
            // A null date draws nothing, yet getItemOffsets still leaves the gap.
            val dateText = getDateText(message.date) ?: continue
            val textWidth = paint.measureText(dateText)
            // For example, a canvas width of 1080 and a text width of 200 give x = 540 - 100 =
            // 440.
            val x = canvas.width / 2 - textWidth / 2

            canvas.drawText(dateText, x, y, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Cleared first so that items returning early below get no inset.
        outRect.set(0, 0, 0, 0)

        val adapter = parent.adapter as ChatWithSupportConversationAdapter
        val position = parent.getChildAdapterPosition(view)

        if (position == RecyclerView.NO_POSITION) return

        val message = adapter.items[position] as CwsContainerViewModel

        if(!message.isFirstMessageOfDay) return

        // The padding is truncated to whole pixels, so 24.6 becomes 24.
        outRect.set(0, padding.toInt(), 0, 0)
    }

    /**
     * Returns null for a null date; today and yesterday come from string resources, and other days
     * come from formatter.
     */
    private fun getDateText(date: Date?): String? = when {
        date == null -> null
        date.isToday() -> context.getString(R.string.common_today)
        date.isYesterday() -> context.getString(R.string.yesterday)
        else -> formatter.format(date)
    }
}
