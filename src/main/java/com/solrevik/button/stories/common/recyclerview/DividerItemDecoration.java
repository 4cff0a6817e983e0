/*
 * Draws a Drawable divider above each visible RecyclerView child except the first, for lists laid
 * out by a LinearLayoutManager. In a vertical list the divider spans the parent's padded width,
 * shortened by insetStart on the left and insetEnd on the right, and starts at the child's top
 * edge minus its top margin. In a horizontal list it spans the padded height, with the insets at
 * top and bottom. Vertical rows can be skipped by an optional PositionFilter, by the adapter
 * itself through DividerChecker, or, when section-aware, at the first row of each SectionedAdapter
 * section. Orientation is read once and then cached.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.solvarel.common.Preconditions;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Callback that vetoes dividers by adapter position; returning false skips the divider above
     * that row in vertical lists.
     */
    public interface PositionFilter {

        boolean shouldDrawDivider(int position);
    }

    /**
     * An adapter that says itself which of its rows get a divider; bound through bindAdapter.
     */
    public interface DividerChecker {

        boolean drawDivider(int position);
    }

    /**
     * Cached orientation; -1 means it has not yet been read from the layout manager (see
     * getOrientation).
     */
    private int orientation = -1;
    private final Drawable divider;

    private PositionFilter filter;
    private DividerChecker dividerChecker;

    /**
     * Pixel insets trimmed from the two ends of the divider along its length.
     */
    private int insetStart;
    private int insetEnd;

    /**
     * Set by bindAdapter when a SectionedAdapter is found, possibly inside FooterAdapter or
     * EmptyStateAdapter wrappers.
     */
    private SectionedAdapter sectionedAdapter;
    private boolean sectionAware;

    public void setFilter(final PositionFilter filter) {
        this.filter = filter;
    }

    /**
     * Only read in onDraw; when true, each draw binds the parent's adapter until a
     * SectionedAdapter has been found.
     */
    public void setSectionAware(boolean sectionAware) {
        this.sectionAware = sectionAware;
    }

    /**
     * Uses default insets of 60dp and 4dp, converted to pixels for this context.
     */
    public DividerItemDecoration(final Context context, final Drawable divider) {
        Preconditions.requireNonNull(context);
        this.divider = divider;
        initSizes(context);
    }

    /**
     * Insets are taken as pixels as given, with no density conversion.
     */
    public DividerItemDecoration(final Drawable divider, int startInset,  int endInset) {
        this.divider = divider;
        insetStart =  startInset;
        insetEnd =  endInset;
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        // Without a drawable there is nothing to draw, so only the base behaviour runs.
        if (divider == null) {
            super.onDraw(canvas, parent, state);
            return;
        }

        // Binding is retried on each draw while no SectionedAdapter is bound, so an adapter set
        // after the decoration was added is still picked up.
        if (sectionAware && sectionedAdapter == null) {
            bindAdapter(parent.getAdapter());
        }

        int left, top, right, bottom;
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();

            final int numberOfChildren = parent.getChildCount();
            // Starts at 1, so no divider is drawn above the first visible child; each divider
            // marks the boundary between a child and the one before it.
            for (int childPos = 1; childPos < numberOfChildren; childPos++) {
                final View child = parent.getChildAt(childPos);
                // getAdapterPosition can be NO_POSITION for a child that is being removed; that
                // value goes to the checks unchanged.
                final int childPosition = parent.getChildViewHolder(child).getAdapterPosition();

                if (filter != null) {
                    if (!filter.shouldDrawDivider(childPosition)) continue;
                }
                if (dividerChecker != null && !dividerChecker.drawDivider(childPosition)) continue;

                // A row at local position 0 opens a section and gets no divider, and a position
                // that locate cannot place (null) is skipped too. Example: with sections of 2 and
                // 3 rows, adapter position 2 maps to local 0 of the second section, so no divider
                // is drawn between the sections.
                if (sectionAware && sectionedAdapter != null) {
                    SectionedAdapter.SectionPosition sectionPosition = sectionedAdapter.locate(childPosition);
                    if (sectionPosition != null && sectionPosition.localPosition != 0) {
                        // not the first item of its section, so the divider is drawn
                    } else {
                        continue;
                    }
                }

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts at the child's top edge less its top margin and extends down
                // by the drawable's intrinsic height.
                top = child.getTop() - params.topMargin;
                bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left + insetStart, top, right - insetEnd, bottom);
                divider.draw(canvas);
            }
        } else {
            // The horizontal branch draws before every child after the first, at its left edge
            // less its left margin and as wide as the drawable's intrinsic width, without
            // consulting the filter, checker or sections.
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();

            final int numberOfChildren = parent.getChildCount();
            for (int childPos = 1; childPos < numberOfChildren; childPos++) {
                final View child = parent.getChildAt(childPos);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                left = child.getLeft() - params.leftMargin;
                right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top + insetStart, right, bottom - insetEnd);
                divider.draw(canvas);
            }
        }
    }

    /**
     * Walks recursively through FooterAdapter and EmptyStateAdapter wrappers to reach a
     * SectionedAdapter. Any adapter along the chain that implements DividerChecker becomes the
     * checker; the innermost one wins because it is assigned last. A null adapter ends the walk.
     */
    public void bindAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) return;
        if (adapter instanceof DividerChecker) {
            dividerChecker = (DividerChecker) adapter;
        }

        if (adapter instanceof FooterAdapter) {
            bindAdapter(((FooterAdapter) adapter).getWrappedAdapter());
        } else if (adapter instanceof EmptyStateAdapter) {
            bindAdapter(((EmptyStateAdapter) adapter).getWrappedAdapter());
        } else if (adapter instanceof SectionedAdapter) {
            sectionedAdapter = (SectionedAdapter) adapter;
        }
    }

    /**
     * Any other layout manager throws IllegalStateException. Once cached, the value is not re-read
     * even if the layout manager's orientation changes.
     */
    private int getOrientation(final RecyclerView parent) {
        if (orientation != -1) return orientation;

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            orientation = layoutManager.getOrientation();
            return orientation;
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    private void initSizes(Context context) {
        // applyDimension converts dp to pixels and the cast truncates; at density 1.5 this gives
        // 90 px for start and 6 px for end.
        insetStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, context.getResources().getDisplayMetrics());
        insetEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, context.getResources().getDisplayMetrics());
    }
}
