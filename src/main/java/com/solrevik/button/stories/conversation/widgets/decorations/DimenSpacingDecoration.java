/*
 * Adds the padding_4dp dimension as empty space below every RecyclerView item, truncated to whole
 * pixels.
 */
package com.solrevik.button.stories.conversation.widgets.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvarel.veon.russia.R;

public class DimenSpacingDecoration extends RecyclerView.ItemDecoration {
    private final float spacing;

    public DimenSpacingDecoration(Context context) {
        spacing = context.getResources().getDimension(R.dimen.padding_4dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Replaces whatever offset super set with bottom-only space.
        outRect.set(0, 0, 0, (int) spacing);
    }
}
