/*
 * Sets spacing around each item of a grid so that the gap is the same size between any two
 * neighbouring columns, with outer edges either padded by the full spacing or left flush.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With includeEdge, spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20
            // and 10/30. Each gap between columns is then 10+20 or 20+10, which is 30, and each
            // outer edge is also 30. Integer division truncates, so spacings that are not a
            // multiple of spanCount leave gaps that can differ by a pixel.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row, positions 0 to spanCount-1, gets top spacing. Every item gets
            // bottom spacing, so the rows below get their top gap from the row above.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, so gaps between columns
            // are still 30 and the outer sides touch the parent.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            // Top spacing goes on every row after the first, so no spacing sits above the first
            // row or below the last.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
