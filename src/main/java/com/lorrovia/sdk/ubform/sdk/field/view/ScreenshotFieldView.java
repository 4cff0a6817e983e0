/*
 * Shows a button that asks the form fragment hosting this view to open the gallery, and below it
 * the model's screenshot as a bitmap. The form is looked up at click time by walking from the
 * view's context to its FragmentActivity and scanning that activity's fragments, so a click that
 * finds no form does nothing. refreshView shows the image only when the model yields a bitmap, and
 * resetValue hides it and sends null to the presenter.
 */
package com.lorrovia.sdk.ubform.sdk.field.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrovia.sdk.ubform.R;
import com.lorrovia.sdk.ubform.sdk.UBScreenshot;
import com.lorrovia.sdk.ubform.sdk.field.model.ScreenshotModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;
import com.lorrovia.sdk.ubform.sdk.form.FormInternal;

/**
 * A screenshot field: a button that lets the user pick an image (through the form showing the field) and the
 * picked image, if any.
 */
public class ScreenshotFieldView extends FieldView<FieldPresenter<ScreenshotModel, UBScreenshot>> {

    private ImageView imageView;

    public ScreenshotFieldView(Context context, FieldPresenter<ScreenshotModel, UBScreenshot> presenter) {
        super(context, presenter);
    }

    @Override
    protected View createInput(Context context) {
        LinearLayout input = new LinearLayout(context);
        input.setOrientation(VERTICAL);
        Button pick = new Button(context);
        pick.setText(R.string.usa_screenshot_title);
        pick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FormInternal form = findForm();
                if (form != null) {
                    form.openGallery();
                }
            }
        });
        input.addView(pick);
        imageView = new ImageView(context);
        // Keeps the image's aspect ratio at full width and wrapped height.
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until refreshView finds a bitmap.
        imageView.setVisibility(GONE);
        input.addView(imageView);
        return input;
    }

    /**
     * The form (dialog or fragment) shown by this field's activity, which picks images.
     */
    private FormInternal findForm() {
        Context context = getContext();
        // A view's context can be a wrapper around the activity, so base contexts are unwrapped
        // until an activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        // Takes the first added fragment that is a FormInternal; only the activity's top-level
        // fragments are searched, not child fragments.
        for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FormInternal && fragment.isAdded()) {
                return (FormInternal) fragment;
            }
        }
        return null;
    }

    @Override
    public void refreshView() {
        UBScreenshot screenshot = presenter.getModel().getScreenshot();
        // A missing screenshot, or one whose getBitmap gives null, hides the image.
        Bitmap bitmap = screenshot != null ? screenshot.getBitmap(getContext()) : null;
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(bitmap != null ? VISIBLE : GONE);
    }

    @Override
    public void resetValue() {
        imageView.setImageBitmap(null);
        imageView.setVisibility(GONE);
        presenter.updateValue(null);
    }
}
