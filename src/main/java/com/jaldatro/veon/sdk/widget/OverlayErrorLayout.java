/*
 * Provides an error overlay with a title and an optional clickable subtitle, arranged vertically
 * and centered on a white background. Every constructor runs the same initialization: it inflates
 * the child layout, binds both text views, and then exposes subtitle clicks as a shared stream.
 */
package com.jaldatro.veon.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvarel.veon.russia.R;

import rx.Observable;

public class OverlayErrorLayout extends LinearLayout {

    @BindView(R.id.overlay_error_message)
    TextView mMessageText;
    @BindView(R.id.overlay_error_sub_message)
    TextView mSubMessageText;

    private Observable<Void> subtitleClicks;

    public OverlayErrorLayout(Context context) {
        super(context);
        initialize();
    }

    public OverlayErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public OverlayErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // In the layout editor nothing is inflated, so the text fields and subtitleClicks stay
        // null and only the layout and background settings apply.
        if (!isInEditMode()) {
            LayoutInflation.inflateLayout(R.layout.widget_overlay_error, this);
            // This needs mSubMessageText, so it must come after inflation and binding; share lets
            // several subscribers reuse one click listener.
            subtitleClicks = com.jakewharton.rxbinding.view.RxView.clicks(mSubMessageText).share();
        }
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.veon_white));
    }

    /**
     * messageId is a string resource ID.
     */
    public void setTitleMessage(int messageId) {
        mMessageText.setText(messageId);
    }

    public void setTitleMessage(String message) {
        mMessageText.setText(message);
    }

    public void setSubtitleVisible(boolean isVisible) {
        // GONE removes the subtitle from layout, so the title recenters on its own in the vertical
        // column.
        mSubMessageText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null when the view was created in edit mode.
     */
    public Observable<Void> getSubtitleClicks() {
        return subtitleClicks;
    }

    /**
     * Replaces the white background color that initialize sets.
     */
    public void setBackGroundDrawable(int drawableId) {
        setBackground(android.support.v4.content.ContextCompat.getDrawable(getContext(), drawableId));
    }
}
