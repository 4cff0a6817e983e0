/*
 * Presenter of a display-only paragraph: updateValue ignores its argument, so the page is never
 * told of a change and the model keeps its text.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter;

import com.lorrovia.sdk.ubform.sdk.field.model.ParagraphModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of a text paragraph.
 */
public class ParagraphPresenter extends FieldPresenter<ParagraphModel, String> {

    public ParagraphPresenter(ParagraphModel model, PageContract.Presenter pageListener) {
        super(model, pageListener);
    }

    @Override
    public void updateValue(String value) {
        // Display-only field: it holds no answer.
    }
}
