/*
 * Toolbar that shows an avatar image and a title between the base toolbar's left and right action
 * buttons. Each constructor defers to the base class and then runs initViews, which inflates the
 * layout from getLayoutId and binds the avatar and title. It reads the VeonToolbar styled
 * attributes for avatar visibility, title alignment, font, size and text, and hands the same
 * TypedArray to setupCommonElements for the background, divider and buttons. getActions merges the
 * base button clicks with avatar and title clicks. initViews is protected and called from the
 * constructors, so a subclass override runs before that subclass's own constructor body.
 */
package com.solvarel.components.toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvarel.common.Preconditions;
import com.jakewharton.rxbinding.view.RxView;
import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

import rx.Observable;

public class VeonAvatarToolbar extends VeonBaseToolbar {

    private ImageView avatar;
    private TextView title;

    public VeonAvatarToolbar(Context context) {
        this(context, null);
    }

    public VeonAvatarToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeonAvatarToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public VeonAvatarToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr);
    }

    public void setVeonTitle(int resId) {
        title.setText(resId);
    }

    public void setVeonTitle(String titleText) {
        title.setText(titleText);
    }

    public void setVeonTitleColor(int resId) {
        title.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setAvatar(Drawable drawable) {
        avatar.setImageDrawable(drawable);
    }

    public void setAvatar(int drawableResId) {
        avatar.setImageResource(drawableResId);
    }

    /**
     * @param alignment 0 - left, 1 - right, 2 - center
     */
    public void setTitleAlignment(int alignment) {
        // Only 0, 1 and 2 are accepted here, so a caller passing 3 gets an exception instead of
        // the left fallback in applyTitleAlignment.
        if (alignment < 0 || alignment > 2) {
            throw new IllegalArgumentException("Invalid title alignment");
        }
        applyTitleAlignment(title, alignment);
    }

    /**
     * Gravity comes from the code alone: 1 gives END, 2 centres both ways, and every other value,
     * including out-of-range ones, falls to START; all but centre keep the text vertically
     * centred.
     */
    public static void applyTitleAlignment(TextView textView, int titleAlignment) {
        Preconditions.checkNotNull(textView, "setTitleAlignment");
        // 0 - left, 1 - right, 2 - center
        switch (titleAlignment) {
            case 1: //right
                // END and START follow layout direction, so in a right-to-left locale 'right' sits
                // on the left.
                textView.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                break;
            case 2: //center
                textView.setGravity(Gravity.CENTER);
                break;
            default: //left
                textView.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        }
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public void setAvatarVisible(boolean visible) {
        avatar.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public Observable<ToolbarAction> getActions() {
        // Avatar and title clicks are both reported as CENTER, so subscribers cannot tell them
        // apart by value.
        return Observable.merge(super.getActions(),
                RxView.clicks(avatar).map(VeonAvatarToolbar::leftAction),
                RxView.clicks(title).map(VeonAvatarToolbar::rightAction)
        );
    }

    private static ToolbarAction leftAction(Void __) {
        return ToolbarAction.CENTER;
    }

    private static ToolbarAction rightAction(Void __) {
        return ToolbarAction.CENTER;
    }

    /**
     * inflateLayout must run first: it assigns the base buttons and divider that
     * setupCommonElements later styles, and its root is searched for the avatar and title.
     */
    protected void initViews(Context context, AttributeSet attrs, int defStyle) {
        // inflate layout
        View root = inflateLayout(context);

        // find elements by id
        avatar = root.findViewById(R.id.component_toolbar_avatar);
        title = root.findViewById(R.id.component_toolbar_title);

        // parse stylable attributes
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.VeonToolbar, defStyle, 0);

        // The avatar is shown unless the attribute says false.
        setAvatarVisible(ta.getBoolean(R.styleable.VeonToolbar_veonToolbarAvatarVisible, true));

        int titleAlignment = ta.getInt(R.styleable.VeonToolbar_veonToolbarTitleAlignment, 0);
        // An out-of-range alignment in XML throws while the view is being inflated.
        if (titleAlignment < 0 || titleAlignment > 2) {
            throw new IllegalArgumentException("Invalid title alignment");
        }
        applyTitleAlignment(title, titleAlignment);

        if (!isInEditMode()) {
            Typeface regularFont = ResourcesCompat.getFont(getContext(), R.font.font_regular);
            title.setTypeface(regularFont);
        }

        // setTextSize(float) takes sp, so the default is 16 sp.
        float titleTextSize = ta.getFloat(R.styleable.VeonToolbar_veonToolbarTitleTextSize, 16.0f);
        title.setTextSize(titleTextSize);

        setupCommonElements(ta);

        String titleText = ta.getString(R.styleable.VeonToolbar_veonToolbarTitle);
        title.setText(titleText);

        // Recycled only after every attribute, including those read by setupCommonElements, has
        // been read.
        ta.recycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.veon_avatar_toolbar;
    }
}
