/*
 * Stores the typed text in the model and reports it to the page only once the model accepts it as
 * a valid address.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter;

import com.lorrovia.sdk.ubform.sdk.field.model.EmailModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of an e-mail field.
 */
public class EmailPresenter extends FieldPresenter<EmailModel, String> {

    public EmailPresenter(EmailModel model, PageContract.Presenter pageListener) {
        super(model, pageListener);
    }

    @Override
    public void updateValue(String value) {
        getModel().setValue(value);
        // The check happens after setValue, so "a@b" is kept in the model but reported as an empty
        // list; the page sees no answer until the address is well formed.
        List<String> values = getModel().hasValue()
                ? Collections.singletonList(value)
                : new ArrayList<String>();
        pageListener.updateField(getModel().getId(), getModel().getType(), values);
    }
}
