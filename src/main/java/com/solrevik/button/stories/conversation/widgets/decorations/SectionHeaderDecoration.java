/*
 * Draws a centred section title above the first item of each section in a RecyclerView whose
 * adapter is a MessageListAdapter. getItemOffsets and onDrawOver apply the same test: an item gets
 * a header when its adapter position equals the start position of the section it falls in, both
 * looked up in the adapter's text state. getItemOffsets reserves headerHeight above such items and
 * onDrawOver draws the title into that gap, so the two tests must stay the same for the text to
 * land in the space.
 */
package com.solrevik.button.stories.conversation.widgets.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrevik.button.stories.conversation.adapters.MessageListAdapter;
import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;
import com.solrevik.button.utils.TypefaceUtils;
import com.solvarel.veon.russia.R;

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared paint, set up once in the constructor with a regular typeface at 11 dp.
     */
    private final Paint paint = new Paint();

    private final float textSize;
    private final float headerHeight;
    private final float textBaseline;

    public SectionHeaderDecoration(Context context) {
        paint.setTypeface(TypefaceUtils.getRegularTypeface(context));
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.gray_chat_text));
        paint.setTextAlign(Paint.Align.LEFT);

        final float density = context.getResources().getDisplayMetrics().density;
        textSize = 11f * density;
        paint.setTextSize(textSize);
        headerHeight = 24f * density;
        // Distance from an item's top up to the text baseline: half the header's spare height plus
        // the font descent, e.g. density 2 gives (48 - 22) / 2 = 13 px plus the descent.
        textBaseline = (headerHeight - textSize) / 2 + paint.descent();
    }

    // Draws each section title above the first item of its section
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // The cast assumes a MessageListAdapter; with no adapter or no text state nothing is
        // drawn.
        MessageListAdapter adapter = (MessageListAdapter) parent.getAdapter();
        FriendsWidget textState = adapter != null ? adapter.getTextState() : null;
        String[] sections = textState != null ? textState.getSectionTitles() : null;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            final int position =
                    parent.getChildAdapterPosition(view);

            int section = -1;
            int sectionPosition = -1;

            if (position != -1) {
                if (adapter != null && textState != null && sections != null) {
                    section = textState.getSectionForPosition(position);
                    sectionPosition = textState.getPositionForSection(section);
                }
            }

            if (sectionPosition == position && textState != null) {
                // The baseline sits textBaseline above the item's top, inside the gap reserved by
                // getItemOffsets.
                final float drawTextAtY = view.getTop() - textBaseline;

                String text = "";
                // An unset or out-of-range section draws an empty string instead of indexing past
                // the array.
                if (sections != null && sections.length > section && section != -1) {
                    text = sections[section];
                }

                final float wantedWidth = paint.measureText(text);
                // Centred on the canvas width, not on the item's bounds.
                float drawTextAtX = (canvas.getWidth() / 2) - wantedWidth / 2;

                canvas.drawText(text, drawTextAtX, drawTextAtY, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Reset first so items that do not start a section get no offset.
        outRect.set(0, 0, 0, 0);

        MessageListAdapter adapter = (MessageListAdapter) parent.getAdapter();
        SectionIndex textState = adapter != null ? adapter.getTextState() : null;
        String[] sections = textState != null ? textState.getSectionTitles() : null;

        final int position =
                parent.getChildAdapterPosition(view);
        int sectionPosition = -1;

        if (position != -1) {
            if (adapter != null && textState != null && sections != null) {
                int s = textState.getSectionForPosition(position);
                sectionPosition = textState.getPositionForSection(s);
            }
        }

        // Leave room for the header above the first item of a section
        if (sectionPosition == position && textState != null) {
            // The height is truncated to whole pixels, e.g. 24 dp at density 1.5 gives 36.
            outRect.set(0, (int) headerHeight, 0, 0);
        }
    }
}
