/*
 * Drives one form page. populateView draws either an end page (title, paragraph, last-page
 * buttons) or a field page (optional top error, fields, cancel and proceed buttons), and both end
 * with the footer. Clicks from the view come back as onCancel, onPlaystore, onFinish and
 * onProceed, which forward to the form controller. onProceed first validates the fields, then
 * takes the next page id from the first matching rule, or else from the page's default jump. The
 * theme is read once from the form model when the presenter is built.
 */
package com.lorrovia.sdk.ubform.sdk.page.presenter;

import com.lorrovia.sdk.ubform.R;
import com.lorrovia.sdk.ubform.sdk.field.model.ButtonModel;
import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;
import com.lorrovia.sdk.ubform.sdk.form.contract.FormContract;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel;
import com.lorrovia.sdk.ubform.sdk.rule.RulePageModel;

import java.util.ArrayList;

/**
 * This class is responsible for handling setting up the user interface and the interaction between
 * the user and the user interface (page with fields)
 */
public class DefaultPagePresenter extends BasePagePresenter implements PageContract.Presenter {

    /**
     * Shared by addLastPageButtons, which creates the store button, and
     * updatePlaystoreButtonVisibility, which shows or hides it.
     */
    private static final int playstoreButtonId = R.id.page_last_button_playstore;

    public DefaultPagePresenter(FormContract.Presenter formController, PageModel pageModel) {
        this.formController = formController;
        this.pageModel = pageModel;
        // Starts empty so that the first addFields call builds the field views.
        fieldPresenters = new ArrayList<>();
        theme = formController.getFormModel().getTheme();
    }

    @Override
    public void populateView() {
        pageView.setPageColor(theme.getColors().getBackground());
        if (pageModel.isEndPage()) {
            showFieldTexts(pageModel.getFields());
            addLastPageButtons();
            pageView.addFooter(theme, true);
        } else {
            // The error is added before the fields so that it appears above them in the container.
            if (pageModel.hasError()) {
                pageView.addTopError(formController.getFormModel().getErrorMessage(), theme);
            }
            addFields();
            addProceedButtons();
            // The end page passes true, so its footer takes the leftover height; here the footer
            // just follows the fields.
            pageView.addFooter(theme, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_page;
    }

    @Override
    public void onCancel() {
        formController.buttonCancelClicked();
    }

    @Override
    public void onPlaystore() {
        formController.buttonPlayStoreClicked();
    }

    @Override
    public void onFinish() {
        formController.navigationButtonPushed();
    }

    @Override
    public void onProceed() {
        // An invalid field stops navigation; validateFields has already flagged it and scrolled to
        // it.
        if (!validateFields()) {
            return;
        }
        String nextPageId = pageModel.getDefaultJumpTo();
        RulePageModel rule = findMatchingRule();
        if (rule != null) {
            // For example, if the default jump is page B but a rule on a field holding "yes"
            // points to page C, the controller receives C.
            nextPageId = rule.getJumpTo();
        }
        formController.buttonProceedClicked(nextPageId);
    }

    /**
     * Checking stops at the first presenter whose isRequirementMet() returns false. Only that one is
     * told to show an error, and later presenters keep their previous error state. An empty field
     * list passes.
     */
    private boolean validateFields() {
        FieldView firstInvalidField = null;
        boolean result = true;
        for (FieldPresenter presenter : fieldPresenters) {
            result = presenter.isRequirementMet();
            presenter.showError(!result);
            if (!result) {
                firstInvalidField = presenter.getFieldView();
                break;
            }
        }
        // Scrolling happens only when some field failed; the page view posts the scroll.
        if (firstInvalidField != null) {
            pageView.scrollToView(firstInvalidField);
        }
        return result;
    }

    public void updatePlaystoreButtonVisibility() {
        // A missing store button is ignored by the view, so this is harmless on pages that do not
        // have one.
        pageView.setFieldVisibility(playstoreButtonId, formController.shouldInviteForPlayStoreReview());
    }

    private void addProceedButtons() {
        // With navigation buttons hidden, the bar is neither reset nor filled.
        if (!formController.getFormModel().areNavigationButtonsVisible()) {
            return;
        }

        // Clears buttons from any earlier population so that a repeated call does not duplicate
        // them.
        pageView.resetButtons();
        pageView.addCancelButton(formController.getFormModel().getCloseText(), theme);

        // Submit pages always use the submit text. Other pages use the text of the first CONTINUE
        // field, which is read as a ButtonModel, or else the form's continue text.
        if (pageModel.isSubmitPage()) {
            pageView.addProceedButton(formController.getFormModel().getSubmitText(), theme);
        } else {
            String buttonText = formController.getFormModel().getContinueText();
            for (FieldModel fieldModel : pageModel.getFields()) {
                if (fieldModel.getType().equals(FieldType.CONTINUE)) {
                    buttonText = ((ButtonModel) fieldModel).getText();
                    break;
                }
            }
            pageView.addProceedButton(buttonText, theme);
        }
    }

    private void addLastPageButtons() {
        // The cancel button depends on the navigation setting. The store button is always added,
        // and updatePlaystoreButtonVisibility later sets its visibility.
        if (formController.getFormModel().areNavigationButtonsVisible()) {
            pageView.addLastButton(R.id.page_last_button_cancel, formController.getFormModel().getCloseText(), theme);
        }

        pageView.addLastButton(playstoreButtonId, formController.getFormModel().getRateOnPlayStoreText(), theme);
    }

}
