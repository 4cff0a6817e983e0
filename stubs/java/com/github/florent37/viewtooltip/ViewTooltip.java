/*
 * Stand-in for the library com.github.florent37:viewtooltip (ViewTooltip), which no registry
 * serves. Only the members the app calls: a text bubble above or beside a view, added to the
 * activity's content frame, hidden on tap or after a delay.
 */
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewTooltip {

    public enum ALIGN {
        START,
        CENTER
    }

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    public interface ListenerHide {
        void onHide(View view);
    }

    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    private final View anchor;
    private final TooltipView tooltipView;

    private ViewTooltip(Context context, View anchor) {
        this.anchor = anchor;
        this.tooltipView = new TooltipView(context);
    }

    public static ViewTooltip on(Fragment fragment, View view) {
        return new ViewTooltip(fragment.getActivity() != null ? fragment.getActivity() : view.getContext(), view);
    }

    public static ViewTooltip on(Activity activity, View view) {
        return new ViewTooltip(activity, view);
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view.getContext(), view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        tooltipView.autoHide = autoHide;
        tooltipView.duration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        tooltipView.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        tooltipView.align = align;
        return this;
    }

    public ViewTooltip position(Position position) {
        tooltipView.position = position;
        return this;
    }

    public ViewTooltip color(int color) {
        tooltipView.setBubbleColor(color);
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        tooltipView.textView.setTextColor(textColor);
        return this;
    }

    public ViewTooltip text(String text) {
        tooltipView.textView.setText(text);
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        tooltipView.setListenerHide(listener);
        return this;
    }

    public ViewTooltip onDisplay(ListenerDisplay listener) {
        tooltipView.listenerDisplay = listener;
        return this;
    }

    /**
     * Adds the bubble to the activity's content frame once the anchor has been laid out.
     */
    public TooltipView show() {
        final Activity activity = findActivity(tooltipView.getContext());
        if (activity == null) {
            return tooltipView;
        }
        final ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return tooltipView;
        }
        anchor.post(new Runnable() {
            @Override
            public void run() {
                tooltipView.attach(root, anchor);
            }
        });
        return tooltipView;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class TooltipView extends FrameLayout {

        final TextView textView;
        private final GradientDrawable background = new GradientDrawable();
        boolean autoHide = true;
        long duration = 4000;
        boolean clickToHide;
        ALIGN align = ALIGN.CENTER;
        Position position = Position.BOTTOM;
        private ListenerHide listenerHide;
        ListenerDisplay listenerDisplay;

        public TooltipView(Context context) {
            super(context);
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            background.setColor(Color.BLACK);
            background.setCornerRadius(padding);
            textView.setBackground(background);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void setBubbleColor(int color) {
            background.setColor(color);
        }

        public void setListenerHide(ListenerHide listenerHide) {
            this.listenerHide = listenerHide;
        }

        /**
         * The box is plain rounded text with no arrow pointing at the anchor, and it appears and
         * disappears without the library's fade animation.
         */
        void attach(ViewGroup root, View anchor) {
            int[] rootLocation = new int[2];
            int[] anchorLocation = new int[2];
            root.getLocationInWindow(rootLocation);
            anchor.getLocationInWindow(anchorLocation);
            measure(MeasureSpec.makeMeasureSpec(root.getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(root.getHeight(), MeasureSpec.AT_MOST));
            int x = anchorLocation[0] - rootLocation[0];
            int y = anchorLocation[1] - rootLocation[1];
            switch (position) {
                case TOP:
                    y -= getMeasuredHeight();
                    break;
                case BOTTOM:
                    y += anchor.getHeight();
                    break;
                case LEFT:
                    x -= getMeasuredWidth();
                    break;
                case RIGHT:
                    x += anchor.getWidth();
                    break;
            }
            if (align == ALIGN.CENTER && (position == Position.TOP || position == Position.BOTTOM)) {
                x += (anchor.getWidth() - getMeasuredWidth()) / 2;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = Math.max(0, x);
            params.topMargin = Math.max(0, y);
            root.addView(this, params);
            if (clickToHide) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
            }
            if (autoHide) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        close();
                    }
                }, duration);
            }
            if (listenerDisplay != null) {
                listenerDisplay.onDisplay(this);
            }
        }

        /**
         * Removes the bubble and tells the hide listener; does nothing once removed.
         */
        public void close() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return;
            }
            parent.removeView(this);
            if (listenerHide != null) {
                listenerHide.onHide(this);
            }
        }
    }
}
