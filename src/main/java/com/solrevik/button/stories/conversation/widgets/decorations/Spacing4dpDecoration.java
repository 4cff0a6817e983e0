/*
 * Adds 4 dp of space below every RecyclerView item, computed from the screen density.
 */
package com.solrevik.button.stories.conversation.widgets.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Spacing4dpDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public Spacing4dpDecoration(Context context) {
        // Truncated to whole pixels: density 2.625 gives 10.5, so 10 px.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.set(0, 0, 0, spacing);
    }
}
