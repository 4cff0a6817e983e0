/*
 * Turns touches on a RecyclerView into item click and long-click callbacks, each carrying the
 * touched child view and its adapter position. Every touch is fed to a GestureDetector from
 * onInterceptTouchEvent, which always returns false, so scrolling and the children's own handling
 * go on. A completed single tap reports a click there, and a long press is reported from the
 * detector's callback.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private final OnItemClickListener listener;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks the finished tap; onInterceptTouchEvent reads this as the
                // detector's result.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (recyclerView == null || e == null) return;
                
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition may be NO_POSITION for a child that is being
                    // removed; it is passed on as is.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (recyclerView == null || e == null) return false;

        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The child is looked up before the event goes to the detector; the click fires on the up
        // event that ends a tap.
        boolean tapped = gestureDetector.onTouchEvent(e);
        if (tapped && childView != null && listener != null) {
            listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
        // The gesture is never claimed, so the RecyclerView keeps handling scrolls and this
        // listener's onTouchEvent is not used.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
