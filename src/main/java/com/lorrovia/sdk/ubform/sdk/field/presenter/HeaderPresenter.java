/*
 * Presenter of a display-only heading: updateValue ignores its argument, so the page is never told
 * of a change and the model keeps its text.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter;

import com.lorrovia.sdk.ubform.sdk.field.model.HeaderModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of a heading.
 */
public class HeaderPresenter extends FieldPresenter<HeaderModel, String> {

    public HeaderPresenter(HeaderModel model, PageContract.Presenter pageListener) {
        super(model, pageListener);
    }

    @Override
    public void updateValue(String value) {
        // Display-only field: it holds no answer.
    }
}
