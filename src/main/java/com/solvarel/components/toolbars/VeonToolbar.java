/*
 * Toolbar with a title framed by two optional images between the base toolbar's action buttons.
 * Each constructor runs initViews, which inflates the layout, binds the title and images, reads
 * the title font, size and text and the side drawables from the VeonToolbar attributes, and
 * delegates the background, divider and buttons to setupCommonElements. getActions adds a CENTER
 * value for clicks on the title container.
 */
package com.solvarel.components.toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

import rx.Observable;
import rx.functions.Func1;

public class VeonToolbar extends VeonBaseToolbar {
    private TextView title;
    private ImageView leftDrawable;
    private ImageView rightDrawable;

    public VeonToolbar(Context context) {
        this(context, null);
    }

    public VeonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public VeonToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    /**
     * Unlike the attribute path in initViews, these setters only change the image and leave its
     * visibility as it is.
     */
    public void setTitleLeftDrawable(Drawable drawable) {
        leftDrawable.setImageDrawable(drawable);
    }

    public void setTitleLeftDrawable(int drawableResId) {
        leftDrawable.setImageResource(drawableResId);
    }

    public void setTitleRightDrawable(Drawable drawable) {
        rightDrawable.setImageDrawable(drawable);
    }

    public void setTitleRightDrawable(int drawableResId) {
        rightDrawable.setImageResource(drawableResId);
    }

    @Override
    public Observable<ToolbarAction> getActions() {
        // The title container is looked up on each call, and its clicks become CENTER.
        return Observable.merge(super.getActions(),
                RxView.clicks(findViewById(R.id.component_toolbar_title_container))
                        .map(new Func1<Void, ToolbarAction>() {
                            @Override
                            public ToolbarAction call(Void aVoid) {
                                return ToolbarAction.CENTER;
                            }
                        })
        );
    }

    /**
     * inflateLayout comes first because every lookup and setupCommonElements rely on the views it
     * binds.
     */
    protected void initViews(Context context, AttributeSet attrs, int defStyle) {
        // inflate layout
        View root = inflateLayout(context);

        // find elements by id
        leftDrawable = root.findViewById(R.id.component_toolbar_title_left_drawable);
        title = root.findViewById(R.id.component_toolbar_title);
        rightDrawable = root.findViewById(R.id.component_toolbar_title_right_drawable);

        // parse stylable attributes
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.VeonToolbar, defStyle, 0);

        // Font comes from veonToolbarTitleFont, falling back to font_regular. Loading is skipped in the layout
        // editor.
        if (!isInEditMode()) {
            int fontId = ta.getResourceId(R.styleable.VeonToolbar_veonToolbarTitleFont, R.font.font_regular);
            Typeface regularFont = ResourcesCompat.getFont(context, fontId);
            title.setTypeface(regularFont);
        }

        // setTextSize(float) takes sp, so the default is 16 sp.
        float titleTextSize = ta.getFloat(R.styleable.VeonToolbar_veonToolbarTitleTextSize, 16.0f);
        title.setTextSize(titleTextSize);

        // setupCommonElements is overridable; VeonSimpleToolbar replaces it with fixed button
        // backgrounds.
        setupCommonElements(ta);

        String titleText = ta.getString(R.styleable.VeonToolbar_veonToolbarTitle);
        title.setText(titleText);

        // The local shadows the field, hence this. below; resolveDrawable turns the -1 default
        // into null.
        Drawable leftDrawable = resolveDrawable(ta.getResourceId(R.styleable.VeonToolbar_veonToolbarTitleLeftDrawable, -1));
        // An image is only made VISIBLE when its attribute is set; otherwise its layout visibility
        // stays.
        if (leftDrawable != null) {
            this.leftDrawable.setImageDrawable(leftDrawable);
            this.leftDrawable.setVisibility(VISIBLE);
        }

        Drawable rightDrawable = resolveDrawable(ta.getResourceId(R.styleable.VeonToolbar_veonToolbarTitleRightDrawable, -1));
        if (rightDrawable != null) {
            this.rightDrawable.setImageDrawable(rightDrawable);
            this.rightDrawable.setVisibility(VISIBLE);
        }

        ta.recycle();
    }

    /**
     * Returns the left title image only; the right one has no getter.
     */
    public ImageView getDrawableLeft() {
        return leftDrawable;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.veon_toolbar;
    }
}
