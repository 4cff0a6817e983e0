/*
 * Adds a vertical gap, read from a dimension resource, below every item of a RecyclerView except
 * the last.
 */
package com.solvarel.partners.audio;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacingResId;
    private int spacing;

    SpacingItemDecoration(final int spacingResId) {
        this.spacingResId = spacingResId;
    }

    @Override
    public void getItemOffsets(
            final Rect outRect,
            final View view,
            final RecyclerView parent,
            final RecyclerView.State state) {
        // The size is looked up on the first layout pass and cached; if the dimension resolves to
        // 0 pixels, it is looked up again on each call.
        if (spacing == 0) {
            spacing = view.getContext().getResources().getDimensionPixelSize(spacingResId);
        }

        int position = parent.getChildAdapterPosition(view);

        // no spacing below the last item
        if (position !=
                parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
