/*
 * Android view for one form page. It inflates the presenter's layout, fills a scrolling container
 * with texts, fields and the footer and a separate bar with navigation buttons, and carries out
 * the page-view calls the presenter makes. Attaching to a window binds the presenter, clears the
 * container and asks the presenter to populate it; detaching unbinds it. Every button click goes
 * through onClick, which picks the presenter action by view id. Navigation buttons sit side by
 * side or stack depending on their measured widths, and an optional scroll listener hides the
 * divider above the buttons once the content is scrolled to its end.
 */
package com.lorrovia.sdk.ubform.sdk.page.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lorrovia.sdk.ubform.R;
import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenterFactory;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldViewFactory;
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;
import com.lorrovia.sdk.ubform.sdk.page.presenter.BasePagePresenter;
import com.lorrovia.sdk.ubform.utils.ui.DimensionUtils;
import com.lorrovia.sdk.ubform.utils.extensions.ViewUtilsKt;

import java.util.List;

import org.json.JSONException;

/**
 * Layout that displays fields in list. Main component for this layout, is the scrollView
 * which contains a list of fields
 */
@SuppressWarnings({"ConstantConditions", "MagicConstant"})
public class PageLayout<V extends BasePagePresenter> extends RelativeLayout implements PageContract.PageView {

    // Set once in init; it receives the attach and detach, populate and click callbacks.
    private V presenter;

    private ScrollView scrollView;

    private LinearLayout fieldsContainer;

    private LinearLayout buttonContainer;

    private View buttonsLine;

    // Copied from showBottomLine. When true, the divider hides at the scroll end and resetButtons
    // shows it again.
    private boolean hideLineOnScroll;

    // Null unless hideLineOnScroll is true; it is added and removed along with window attachment.
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    // Width of the button bar in dp minus three button margins, set on the first pre-draw and zero
    // until then.
    private int availableWidth;

    public PageLayout(Context context, V presenter, boolean showBottomLine) {
        super(context);
        init(context, presenter, showBottomLine);
    }

    private void init(Context context, V presenter, boolean showBottomLine) {
        inflate(context, presenter.getLayoutId(), this);
        scrollView = findViewById(R.id.page_scroll);
        fieldsContainer = findViewById(R.id.page_content);
        buttonContainer = findViewById(R.id.page_buttons);
        buttonsLine = findViewById(R.id.buttons_line);
        this.presenter = presenter;
        hideLineOnScroll = showBottomLine;
        scrollView.fullScroll(View.FOCUS_UP);

        buttonContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the width is measured only once; later
                // changes to the bar's width do not update availableWidth.
                buttonContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                int containerWidth = DimensionUtils.toDp(getContext(), buttonContainer.getWidth());
                int buttonMargin = DimensionUtils.toDp(getContext(), getResources().getDimension(R.dimen.page_navigation_button_margin));
                // For example, a 360 dp bar with an 8 dp margin gives 360 - 24 = 336 dp.
                availableWidth = containerWidth - buttonMargin * 3;

                updateButtonOrientation();
                // Returning true lets this frame draw, now with the orientation checked against
                // real widths.
                return true;
            }
        });

        if (hideLineOnScroll) {
            // The line-hiding scroll listener is created only when showBottomLine was true.
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The end is reached when the content's bottom equals the visible height plus
                    // the scroll offset, e.g. bottom 1200 = height 800 + scrollY 400.
                    boolean bottomReached = scrollView.getChildAt(0).getBottom() == (scrollView.getHeight() + scrollView.getScrollY());

                    if (bottomReached) {
                        // INVISIBLE keeps the line's space, so the layout does not shift as it
                        // toggles.
                        buttonsLine.setVisibility(View.INVISIBLE);
                    } else {
                        buttonsLine.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter needs the view before populateView, because it draws through it.
        presenter.attachView(this);
        if (scrollChangedListener != null) {
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
        // Start with an empty fields container
        fieldsContainer.removeAllViews();
        presenter.populateView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
        if (scrollChangedListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    public ViewGroup getFieldsContainer() {
        return fieldsContainer;
    }

    @Override
    public void setPageColor(int color) {
        setBackgroundColor(color);
        ViewGroup container = getFieldsContainer();
        // Only horizontal padding is set; top and bottom padding become zero.
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.form_padding);
        container.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    @Override
    public void addTitle(String text, LorroviaTheme theme) {
        addText(text, theme, R.dimen.thankyou_page_text_size, theme.getFonts().getTypeface());
    }

    @Override
    public void addParagraph(String text, LorroviaTheme theme) {
        addText(text, theme, R.dimen.thankyou_page_textParagraph_size, theme.getFonts().getTypeface());
    }

    private void addText(String text, LorroviaTheme theme, int size, Typeface typeface) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.thankyou_page_text_marginTop);
        textView.setLayoutParams(lp);
        // size is a dimension resource id, read in pixels and applied as pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(size));
        textView.setText(text);
        textView.setTypeface(typeface);
        textView.setTextColor(theme.getColors().getText());
        getFieldsContainer().addView(textView);

    }

    @Override
    public void addLastButton(int buttonId, String finalText, LorroviaTheme theme) {
        // Last-page buttons go into the scrolling fields container rather than the button bar,
        // aligned to the start below the texts.
        Button button = new Button(getContext(), null, 0, R.style.Widget_AppCompat_Button_Borderless_Colored);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.page_last_buttons_topMargin);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        button.setLayoutParams(lp);
        button.setAllCaps(true);

        styleButton(button, buttonId, finalText, theme);

        fieldsContainer.addView(button);
    }

    @Override
    public void resetButtons() {
        if (hideLineOnScroll) {
            buttonsLine.setVisibility(View.VISIBLE);
        }
        // Returns the bar to an empty, end-aligned horizontal row before the presenter adds new
        // buttons.
        buttonContainer.setGravity(Gravity.END);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.removeAllViews();
    }

    @Override
    public Button addProceedButton(String text, LorroviaTheme theme) {
        Button proceedButton = createNavigationButton(R.id.page_button_proceed, text, theme);
        proceedButton.setAllCaps(true);
        addButton(proceedButton);
        return proceedButton;
    }

    @Override
    public Button addCancelButton(String text, LorroviaTheme theme) {
        Button cancelButton = createNavigationButton(R.id.page_button_cancel, text, theme);
        cancelButton.setAllCaps(true);
        addButton(cancelButton);
        return cancelButton;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Hide the keyboard
        ViewUtilsKt.hideSoftKeyboard(PageLayout.this);
        View focusedView = findFocus();
        if (focusedView != null && focusedView instanceof EditText) {
            // This means that the user is editing a field, that is currently visible. Check if the user has clicked outside that field
            Rect viewRect = new Rect();
            focusedView.getGlobalVisibleRect(viewRect);
            // Raw coordinates are screen-based, like the global visible rect, so a tap outside the
            // focused EditText clears its focus.
            if (!viewRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                focusedView.clearFocus();
            }
        }
        return false;
    }

    /**
     * Create a navigation button
     */
    private Button createNavigationButton(int buttonId, String text, LorroviaTheme theme) {
        // Wrapping the context in the borderless button style gives the button that style's
        // defaults before styleButton overrides them.
        Context buttonContext = new ContextThemeWrapper(getContext(), R.style.Widget_AppCompat_Button_Borderless_Colored);
        Button button = new Button(buttonContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The end margin separates buttons in a row, and the bottom margin spaces them when
        // stacked.
        lp.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.page_navigation_button_margin), getResources().getDimensionPixelSize(R.dimen.button_margin));
        button.setLayoutParams(lp);
        styleButton(button, buttonId, text, theme);
        button.setSingleLine();
        return button;
    }

    private void addButton(Button button) {
        buttonContainer.addView(button);
        // Buttons just added are not measured yet, so their widths count as zero and the row stays
        // horizontal; the pre-draw pass in init repeats this check after layout.
        updateButtonOrientation();
    }

    private void updateButtonOrientation() {
        if (shouldStackButtons()) {
            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            arrangeButtons(LinearLayout.VERTICAL);
        } else {
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            arrangeButtons(LinearLayout.HORIZONTAL);
        }
    }

    /**
     * Arrange the buttons inside the button container, based on the given orientation.
     * Horizontally the proceed button is put at the right side, vertically at the top
     *
     * @param orientation the orientation of the button container
     */
    private void arrangeButtons(int orientation) {
        // Children are collected, removed and re-added in a fixed order keyed by id, so only the
        // cancel and proceed buttons are put back.
        List<View> children = ViewUtilsKt.getChildren(buttonContainer);
        buttonContainer.removeAllViews();
        View cancelButton = ViewUtilsKt.getViewWithId(children, R.id.page_button_cancel);
        View proceedButton = ViewUtilsKt.getViewWithId(children, R.id.page_button_proceed);
        if (orientation == LinearLayout.HORIZONTAL) { //always put proceed at the right side
            if (cancelButton != null) {
                buttonContainer.addView(cancelButton);
            }
            if (proceedButton != null) {
                buttonContainer.addView(proceedButton);
            }
        } else {
            if (proceedButton != null) {
                buttonContainer.addView(proceedButton);
            }
            if (cancelButton != null) {
                buttonContainer.addView(cancelButton);
            }
        }
    }

    private boolean shouldStackButtons() {
        //Check if we have 2 buttons
        if (buttonContainer.getChildCount() == 2) {
            return DimensionUtils.toDp(getContext(), buttonContainer.getChildAt(0).getWidth())
                    + DimensionUtils.toDp(getContext(), buttonContainer.getChildAt(1).getWidth()) > availableWidth;
        }
        return false;
    }

    private void styleButton(Button button, int id, String text, LorroviaTheme theme) {
        // The medium sans-serif face is used only when the theme gives no typeface.
        final Typeface boldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        button.setId(id);
        button.setBackground(null);
        button.setTextColor(theme.getColors().getAccent());
        // This setter applies the theme's size in scaled pixels.
        button.setTextSize(theme.getFonts().getTextSize());
        button.setText(text);
        // All buttons share this view's onClick, which dispatches by id, so the id set above
        // decides the action.
        button.setOnClickListener(this);
        Typeface typeface = theme.getFonts().getTypeface();
        if (typeface == null && boldTypeface != null) {
            button.setTypeface(boldTypeface);
        } else {
            button.setTypeface(typeface);
        }
    }

    @Override
    public void addTopError(String error, LorroviaTheme theme) {
        // A null or empty error adds nothing.
        if (!TextUtils.isEmpty(error)) {
            Context context = getContext();
            TextView errorLabel = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.page_top_label_margin), 0, 0);
            errorLabel.setLayoutParams(lp);
            errorLabel.setTextColor(theme.getColors().getText());
            errorLabel.setText(error);
            errorLabel.setTypeface(theme.getFonts().getTypeface());
            errorLabel.setTextSize(theme.getFonts().getTextSize());
            errorLabel.setId(R.id.topError);
            getFieldsContainer().addView(errorLabel);
        }
    }

    @Override
    public void addFooter(LorroviaTheme theme, boolean weighted) {
        final Context context = getContext();

        ImageView powered = new ImageView(context);
        powered.setImageResource(R.drawable.ic_lorrovia_powered_by);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.page_footer_padding);
        powered.setPadding(padding, padding, padding, padding);
        // MULTIPLY tints the logo with the theme's hint color.
        powered.setColorFilter(theme.getColors().getHint(), PorterDuff.Mode.MULTIPLY);
        powered.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo opens a fixed web address through an ACTION_VIEW intent started
                // from this view's context.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.feedback.example"));
                context.startActivity(intent);
            }
        });

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setScrollContainer(true);
        container.setGravity(Gravity.BOTTOM);

        View spacer = new View(context);
        // The zero-height spacer with weight 1 takes any spare height, and the container's BOTTOM
        // gravity keeps the logo at its foot.
        LinearLayout.LayoutParams spacerLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0f);
        spacer.setLayoutParams(spacerLP);
        container.addView(spacer);
        container.addView(powered);
        container.setId(R.id.footer);

        getFieldsContainer().addView(container);

        // These params replace the ones set by addView. With weight, the footer takes the fields
        // container's leftover height, so the logo sits at the bottom of an end page.
        if (weighted) {
            container.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        } else {
            container.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    @Override
    public void addFields(List<FieldPresenter> fieldPresenters, List<FieldModel> fieldModels) throws JSONException {
        FieldPresenter fieldPresenter;
        for (FieldModel model : fieldModels) {
            // We don't want to add a continue button as a field
            if (model.getType() != FieldType.CONTINUE) {
                // The presenter kept in the list is the one the created view reports, and
                // validation and rule refreshes later work on that one.
                fieldPresenter = FieldPresenterFactory.create(model, presenter);
                FieldView fieldView = FieldViewFactory.create(getContext(), fieldPresenter);
                fieldPresenters.add(fieldView.getPresenter());
                getFieldsContainer().addView(fieldView);
            }
        }
    }

    @Override
    public void removeFields(List<FieldPresenter> fieldPresenters) {
        for (FieldPresenter presenter : fieldPresenters) {
            FieldView fieldView = presenter.getFieldView();
            ((ViewGroup) fieldView.getParent()).removeView(fieldView);
        }
    }

    @Override
    public void onClick(View v) {
        // Both cancel ids lead to the same presenter action; clicks from views with other ids do
        // nothing.
        if (v.getId() == R.id.page_button_proceed) {
            presenter.onProceed();
        } else if (v.getId() == R.id.page_button_cancel || v.getId() == R.id.page_last_button_cancel) {
            presenter.onCancel();
        } else if (v.getId() == R.id.page_last_button_playstore) {
            presenter.onPlaystore();
        }
    }

    @Override
    public void scrollToView(final View view) {
        // Posting runs the scroll after pending layout, so getTop, which is relative to the view's
        // parent, gives its placed position.
        post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, view.getTop());
            }
        });
    }

    @Override
    public void setFieldVisibility(int fieldId, boolean visible) {
        // Only the fields container is searched, so buttons in the navigation bar cannot be found;
        // a missing id is ignored.
        View view = getFieldsContainer().findViewById(fieldId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
