package com.lorrovia.sdk.ubform.sdk.form.contract;

import android.content.Context;

import com.lorrovia.sdk.ubform.sdk.BaseMvpPresenter;
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel;
import com.lorrovia.sdk.ubform.sdk.form.presenter.FormPagerAdapter;

/**
 * Groups the form's view and presenter interfaces, as PageContract does for a page.
 */
public interface FormContract {

    /**
     * Implemented by FormLayout, which hands itself to the presenter whenever it is attached to a
     * window.
     */
    interface View {
        /**
         * Sets the view to the given page.
         *
         * @param page to be shown.
         */
        void setCurrentPage(int page);

        /**
         * Hides the progress bar.
         */
        void hideProgressbar();

        /**
         * Sets the adapter which is used to fill the view pager.
         *
         * @param adapter which holds the pages.
         */
        void setAdapter(FormPagerAdapter adapter);

        /**
         * Returns the context of the view.
         *
         * @return context
         */
        Context fetchContext();

    }

    /**
     * Bound to a FormView through BaseMvpPresenter; attach and detach follow the view's window
     * lifecycle.
     */
    interface Presenter extends BaseMvpPresenter<View> {

        /**
         * Tells whether the form invites the user to review the app in the store.
         */
        boolean shouldInviteForPlayStoreReview();

        FormModel getFormModel();

        /**
         * Skips to the next page.
         *
         * @param formId ID of the page to go to.
         */
        void buttonProceedClicked(String formId);

        void navigationButtonPushed();

        int getMaxPages();

        int getAccentColor();

        void buttonCancelClicked();

        void buttonPlayStoreClicked();
    }
}
