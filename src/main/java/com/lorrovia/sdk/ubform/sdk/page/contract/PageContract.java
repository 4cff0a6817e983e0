package com.lorrovia.sdk.ubform.sdk.page.contract;

import android.view.View;
import android.widget.Button;

import com.lorrovia.sdk.ubform.sdk.BaseMvpPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * MVP contract interface used to define the main layers of the page (view and presenter) and control
 * their communication.
 */
public interface PageContract {
    /**
     * Page view interface which will be implemented by the specific views which will inflate it.
     */
    interface PageView extends View.OnClickListener {
        /**
         * Sets the page to a certain color.
         *
         * @param background integer with the background color.
         */
        void setPageColor(int background);

        /**
         * The theme passed here and to the other add methods supplies the page's colours and
         * images.
         */
        void addTitle(String title, LorroviaTheme theme);

        void addParagraph(String paragraph, LorroviaTheme theme);

        /**
         * Adds a new proceed button with a certain text.
         *
         * @param text  text to be displayed on the proceed button.
         * @param theme colors and images of the SDK.
         */
        Button addProceedButton(String text, LorroviaTheme theme);

        /**
         * Adds a new cancel button with a certain text.
         *
         * @param text  text to be displayed on the cancel button.
         * @param theme colors and images of the SDK.
         */
        Button addCancelButton(String text, LorroviaTheme theme);

        /**
         * Adds a new footer to the footer part of the page.
         *
         * @param theme       colors and images of the SDK.
         * @param shouldShown whether the footer should be shown
         */
        void addFooter(LorroviaTheme theme, boolean shouldShown);

        /**
         * Adds a new top header to page in case of errors.
         *
         * @param errorMessage error message to display
         * @param theme        theme model of the SDK.
         */
        void addTopError(String errorMessage, LorroviaTheme theme);

        /**
         * Generates a new set of fields for the page.
         *
         * @param fields     list of fields to be generated.
         * @param formViewer models of the fields.
         * @throws JSONException exception thrown by any of the fields if the json structure is wrong and cannot be parsed.
         */
        void addFields(List<FieldPresenter> fields, List<FieldModel> formViewer) throws JSONException;

        /**
         * Removes the field form the page.
         *
         * @param fieldsToRemove list of {@link FieldPresenter} to be erased from the page.
         */
        void removeFields(List<FieldPresenter> fieldsToRemove);

        /**
         * Scrolls to the given view.
         *
         * @param view which will be seen after scrolling.
         */
        void scrollToView(android.view.View view);

        /**
         * Sets the visibility of the field at the given position in the list to the given state.
         *
         * @param position     index in the fields list.
         * @param visible whether the field should be visible.
         */
        void setFieldVisibility(int position, boolean visible);

        /**
         * Paired with the add*Button methods, which return the created Button so callers can
         * adjust it.
         */
        void resetButtons();

        /**
         * Adds a last button.
         *
         * @param currentPage showing current page.
         * @param text        text to be displayed on the button.
         * @param theme       colors and images of the SDK.
         */
        void addLastButton(int currentPage, String text, LorroviaTheme theme);
    }


    /**
     * The presenter is the controller of the MVP architecture. It controls the data which is passed towards the
     * views and abstracts completely the logic of the application.
     */
    interface Presenter extends BaseMvpPresenter<PageView> {
        /**
         * The page view reports user actions here. The presenter decides what follows, so the view
         * holds no form logic.
         */
        void onProceed();

        void onCancel();

        void onPlaystore();

        /**
         * Back presses go through the presenter like the button clicks, so navigation stays in one
         * place.
         */
        void onFinish();

        /**
         * Notifies that the value of a field has been updated.
         *
         * @param fieldId     field id identifying the update field.
         * @param fieldType   type of the field that has been updated.
         * @param fieldValues list of values contained by the field.
         */
        void updateField(String fieldId, FieldType fieldType, List<String> fieldValues);

        /**
         * Layout resource the page view inflates for this presenter.
         */
        int getLayoutId();

        /**
         * Values of the page's fields keyed by field id. FieldPresenter.applyRules looks up a
         * rule's trigger id here; an id with no entry counts as no values, so a field with rule
         * values [a] and showOnMatch true stays hidden.
         */
        Map<String, List<String>> getFieldValues();
    }
}
