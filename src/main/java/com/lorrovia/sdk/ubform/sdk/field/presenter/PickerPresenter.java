/*
 * Puts the chosen option list into the model, then reports the same options to the page as the
 * field's answers.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter;

import com.lorrovia.sdk.ubform.sdk.field.model.PickerModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of a drop-down choice field.
 */
public class PickerPresenter extends FieldPresenter<PickerModel, List<String>> {

    public PickerPresenter(PickerModel model, PageContract.Presenter pageListener) {
        super(model, pageListener);
    }

    @Override
    public void updateValue(List<String> value) {
        getModel().setValue(value);
        // A copy is sent, so the page's list shares no storage with the caller's; an empty list
        // reports that nothing is chosen.
        pageListener.updateField(getModel().getId(), getModel().getType(), new ArrayList<>(value));
    }
}
