/*
 * Holds the page-presenter logic shared by page types. It keeps the page's field values in the
 * page model, has the attached page view build field presenters, and re-applies field rules
 * whenever a value changes. An update flows from updateField into the model's value map and then
 * to applyRules on every other field presenter, so fields can react to each other's answers.
 * findMatchingRule gives subclasses the first page rule whose field value matches. attachView must
 * run before anything that draws, and subclasses must set pageModel, theme, formController and
 * fieldPresenters before use.
 */
package com.lorrovia.sdk.ubform.sdk.page.presenter;

import android.util.Log;

import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.form.contract.FormContract;
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel;
import com.lorrovia.sdk.ubform.sdk.rule.RulePageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * This class is responsible for handling setting up the user interface and the interaction between
 * the user and the user interface
 */
public abstract class BasePagePresenter implements PageContract.Presenter {

    /**
     * Presenters for the fields on the page, filled by the page view in addFields. Whether it is
     * empty decides if addFields builds or removes field views, and detachView empties it.
     */
    protected ArrayList<FieldPresenter> fieldPresenters;

    /**
     * Set by attachView and nulled by detachView; every drawing call goes through it.
     */
    protected PageContract.PageView pageView;

    protected LorroviaTheme theme;

    protected PageModel pageModel;

    /**
     * Package-private so the subclass constructor can assign it; it is also used to cancel the
     * form when building fields fails.
     */
    FormContract.Presenter formController;

    public void attachView(PageContract.PageView pageView) {
        this.pageView = pageView;
    }

    public void detachView() {
        pageView = null;
        fieldPresenters.clear();
    }

    @Override
    public void updateField(String id, FieldType fieldType, List<String> values) {
        // The value is stored first, so the other fields see it when refreshOtherFields makes them
        // apply their rules; the changed field itself is skipped.
        updateFieldValue(id, values);
        refreshOtherFields(id);
    }

    private void updateFieldValue(String id, List<String> values) {
        Map<String, List<String>> fieldValues = getFieldValues();
        // An empty list removes the id rather than storing an empty entry, so a cleared field has
        // no key in the map.
        if (!values.isEmpty()) {
            fieldValues.put(id, values);
        } else {
            fieldValues.remove(id);
        }
    }

    @Override
    public Map<String, List<String>> getFieldValues() {
        return pageModel.getFieldValues();
    }

    void showFieldTexts(List<FieldModel> fieldModels) {
        // The first model's value becomes the title and the second's the paragraph; later models
        // are ignored, and a null model or value skips only that text.
        if (fieldModels == null || fieldModels.isEmpty()) {
            return;
        }
        // Get title and display it
        FieldModel model = fieldModels.get(0);
        if (model != null && model.getValue() != null) {
            pageView.addTitle(String.valueOf(model.getValue()), theme);
        }
        if (fieldModels.size() > 1) {
            model = fieldModels.get(1);
            if (model != null && model.getValue() != null) {
                pageView.addParagraph(String.valueOf(model.getValue()), theme);
            }
        }
    }

    protected RulePageModel findMatchingRule() {
        // Rules are tried in page order, and for each one the page's fields are searched for the
        // rule's field id. The first match wins, and null means nothing matched, as with a page
        // that has no rules. For example, a rule on field f with values ["yes"] is returned when f
        // holds "yes".
        for (RulePageModel rule : pageModel.getRules()) {
            for (FieldModel model : pageModel.getFields()) {
                if (rule.getFieldId().equals(model.getId()) && matchesRule(rule, model)) {
                    return rule;
                }
            }
        }
        return null;
    }

    private boolean matchesRule(RulePageModel rule, FieldModel model) {
        // A list value matches when any of its elements is among the rule's values; any other
        // value is compared as its String.valueOf text.
        if (model.getValue() instanceof List) {
            return matchesAnyValue(rule, model);
        }
        String modelValue = String.valueOf(model.getValue());
        return rule.getValues().contains(modelValue);
    }

    private boolean matchesAnyValue(RulePageModel rule, FieldModel model) {
        @SuppressWarnings("unchecked")
        List<String> values = (List<String>) model.getValue();
        for (String value : values) {
            if (rule.getValues().contains(value)) {
                return true;
            }
        }
        return false;
    }

    protected void addFields() {
        // An empty list means the fields are not built yet. After building, every field applies
        // its rules once; the empty exclusion id skips only fields whose id is empty.
        if (fieldPresenters.isEmpty()) {
            try {
                pageView.addFields(fieldPresenters, pageModel.getFields());
                refreshOtherFields("");
            } catch (JSONException jsonException) {
                Log.w("Screenshot component", Log.getStackTraceString(jsonException));

                // Let the form controller handle the failed page
                formController.buttonCancelClicked();
            }
        } else {
            // When presenters already exist, their views are taken out of their parents, and the
            // list itself is left unchanged.
            pageView.removeFields(fieldPresenters);
        }
    }

    /**
     * Refresh the other fields (excluding the specified one), and let them apply their rules
     * to the current field values
     *
     * @param excludeFieldId The field to exclude
     */
    private void refreshOtherFields(String excludeFieldId) {
        Map<String, List<String>> fieldValues = getFieldValues();
        // Update other fields
        for (FieldPresenter fieldPresenter : fieldPresenters) {
            // Exclude the current field
            String fieldId = fieldPresenter.getModel().getId();
            // The id comparison ignores case, and a presenter with a null id is always refreshed.
            if (fieldId == null || !fieldId.equalsIgnoreCase(excludeFieldId)) {
                // Let all fields update their applied rules
                fieldPresenter.applyRules(fieldValues);
            }
        }
    }
}
