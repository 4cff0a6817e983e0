/*
 * Ties a screenshot field to the event bus: attaching a view subscribes the presenter to
 * SCREENSHOT_SELECTED, and clearing the view unsubscribes it, so picks are taken only while the
 * field is shown. Each event's URI string is wrapped in a UBScreenshot of type URI. That object is
 * stored in the model and reported to the page, and then the view is redrawn.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter;

import android.os.Bundle;

import com.lorrovia.sdk.ubform.bus.Bus;
import com.lorrovia.sdk.ubform.bus.BusEvent;
import com.lorrovia.sdk.ubform.sdk.UBScreenshot;
import com.lorrovia.sdk.ubform.sdk.field.UBScreenshotType;
import com.lorrovia.sdk.ubform.sdk.field.contract.common.FieldContract;
import com.lorrovia.sdk.ubform.sdk.field.model.ScreenshotModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of a screenshot field: while its view is shown, an image picked by the form (the SCREENSHOT_SELECTED
 * event, carrying the image's URI under "screenshot") becomes the field's answer.
 */
public class ScreenshotPresenter extends FieldPresenter<ScreenshotModel, UBScreenshot> implements Bus.Listener {

    public ScreenshotPresenter(ScreenshotModel model, PageContract.Presenter pageListener) {
        super(model, pageListener);
    }

    @Override
    public void attachView(FieldContract.View view) {
        super.attachView(view);
        // Subscribes only after super.attachView, so an event arriving right away already finds
        // the view to refresh.
        Bus.subscribe(BusEvent.SCREENSHOT_SELECTED, this);
    }

    @Override
    public void clearView() {
        // Unsubscribes before super.clearView, so the presenter stops taking picks before its view
        // goes away.
        Bus.unsubscribe(BusEvent.SCREENSHOT_SELECTED, this);
        super.clearView();
    }

    @Override
    public void onEvent(BusEvent event, Bundle bundle) {
        // A missing bundle or a missing "screenshot" key is ignored, and the current screenshot
        // stays in place.
        String uri = bundle != null ? bundle.getString("screenshot") : null;
        if (uri != null) {
            updateValue(new UBScreenshot(uri, UBScreenshotType.URI));
            // Guards against an event arriving while no view is attached; the model and the page
            // are still updated.
            if (view != null) {
                view.refreshView();
            }
        }
    }

    @Override
    public void updateValue(UBScreenshot value) {
        getModel().setScreenshot(value);
        // The page gets the fixed marker "screenshot" rather than the image, or an empty list when
        // updateValue is called with null.
        List<String> values = value != null
                ? Collections.singletonList("screenshot")
                : new ArrayList<String>();
        pageListener.updateField(getModel().getId(), getModel().getType(), values);
    }
}
