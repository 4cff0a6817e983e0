/*
 * Stores the chosen step index in the model and reports it to the page as a one-item string list,
 * or an empty list when the model holds no answer.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter;

import com.lorrovia.sdk.ubform.sdk.field.model.RatingModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of a rating or NPS field; the value given is the index of the chosen step.
 */
public class RatingPresenter extends FieldPresenter<RatingModel, Integer> {

    public RatingPresenter(RatingModel model, PageContract.Presenter pageListener) {
        super(model, pageListener);
    }

    @Override
    public void updateValue(Integer value) {
        getModel().setValue(value);
        // The list is built from the model's own hasValue and getValue after the set, so the page
        // gets whatever the model accepted. The Integer is unboxed in String.valueOf.
        List<String> values = getModel().hasValue()
                ? Collections.singletonList(String.valueOf(getModel().getValue()))
                : new ArrayList<String>();
        pageListener.updateField(getModel().getId(), getModel().getType(), values);
    }
}
