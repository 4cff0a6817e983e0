package com.lorrovia.sdk.ubform.sdk.field.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrovia.sdk.ubform.sdk.UBScreenshot;
import com.lorrovia.sdk.ubform.sdk.field.model.ScreenshotModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;

/**
 * A screenshot field: shows the picked image, if any.
 */
public class ScreenshotFieldView extends FieldView<FieldPresenter<ScreenshotModel, UBScreenshot>> {

    private ImageView imageView;

    public ScreenshotFieldView(Context context, FieldPresenter<ScreenshotModel, UBScreenshot> presenter) {
        super(context, presenter);
    }

    @Override
    protected View createInput(Context context) {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    @Override
    public void refreshView() {
        UBScreenshot screenshot = presenter.getModel().getScreenshot();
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
