package com.lorrovia.sdk.ubform.sdk.field.presenter.common;

import com.lorrovia.sdk.ubform.sdk.field.contract.common.FieldContract;
import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;
import com.lorrovia.sdk.ubform.sdk.rule.RuleFieldModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base presenter class for the model-view-presenter (MVP) design applied to the SDK.
 *
 * @param <M> extends [FieldModel] to pass the corresponding model.
 * @param <V> arbitrary type for the field value
 */
public abstract class FieldPresenter<M extends FieldModel, V> implements FieldContract.Presenter<M, V> {
    /**
     * Field view to be controlled.
     */
    protected FieldContract.View view;

    /**
     * Presenter used towards the enclosing page to propagate changes.
     */
    protected final PageContract.Presenter pageListener;

    /**
     * Model associated with this field.
     */
    private final M model;


    /**
     * Creates a new field-presenter-pair that handles its own model and notifies its page about changes.
     *
     * @param model        model which holds the data
     * @param pageListener the page's presenter interface for which the field is used
     */
    public FieldPresenter(M model, PageContract.Presenter pageListener) {
        // Both references are fixed for the presenter's lifetime. The view is set later through
        // attachView.
        this.model = model;
        this.pageListener = pageListener;
    }

    /**
     * Sets the field view.
     *
     * @param view field view to be attached
     */
    public void attachView(FieldContract.View view) {
        this.view = view;
    }

    /**
     * Removes the field view and sets it to null.
     */
    public void clearView() {
        this.view = null;
    }

    /**
     * Initialises the presenter and makes sure that the fields are hidden if they need to be.
     */
    @Override
    public void start() {
        // Rules run before the refresh so the first draw already hides fields whose trigger does
        // not match. start needs an attached view: applyRules returns early without one, but
        // refreshView would then throw.
        applyRules(pageListener.getFieldValues());
        view.refreshView();
    }

    public M getModel() {
        return model;
    }

    public FieldView getFieldView() {
        // Returns null when no view is attached. Throws ClassCastException if the attached view is
        // not a FieldView.
        return (FieldView) view;
    }

    public LorroviaTheme getTheme() {
        return model.getTheme();
    }

    public String getTitle() {
        String title = model.getTitle();
        if (model.hasRequiredMark()) {
            // The title must be non-null whenever the required mark is set, or concat throws.
            title = title.concat(" *");
        }
        return title;
    }

    public boolean isRequirementMet() {
        return model.isRequirementMet();
    }

    public void showError(boolean value) {
        view.setErrorVisible(value);
    }

    /**
     * Shows or hides the field depending on whether the values of the rule's trigger field match the rule's values.
     *
     * @param triggerValues current values of the page's fields, keyed by field id
     */
    public void applyRules(Map<String, List<String>> triggerValues) {
        // Rules can arrive before attachView or after clearView. Without a view nothing is shown
        // or hidden, and the model's visibility stays as it was.
        if (view == null) return;
        RuleFieldModel fieldModel = model.getRule();
        if (fieldModel != null) {
            String trigger = fieldModel.getFieldId();
            List<String> values = fieldModel.getValues();
            // A trigger field missing from the map counts as having no values. An empty list
            // stands in because Collections.disjoint rejects null.
            List<String> triggerList = triggerValues.get(trigger);
            // Disjoint means no selected value is among the rule's values. With rule values [a, b]
            // and trigger values [c] there is no match, so the field is shown only when
            // showOnMatch is false.
            if (Collections.disjoint(values, triggerList != null ? triggerList : new ArrayList<String>())) {
                setVisible(!fieldModel.isShowOnMatch());
            } else {
                setVisible(fieldModel.isShowOnMatch());
            }
        }
    }

    public void setVisible(boolean isVisible) {
        view.setFieldVisible(isVisible);
        model.setVisible(isVisible);
        // Hiding a field that holds a value also resets it, so hidden fields do not keep their
        // answers.
        if (!isVisible && model.getFieldValue() != null) {
            view.resetValue();
        }
    }

}
