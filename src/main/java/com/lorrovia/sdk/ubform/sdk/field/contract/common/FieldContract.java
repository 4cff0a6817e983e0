package com.lorrovia.sdk.ubform.sdk.field.contract.common;

/**
 * MVP contract of a single field: its view and its presenter.
 */
public interface FieldContract {

    interface View {
        /**
         * Redraws the field from its model.
         */
        void refreshView();

        void setErrorVisible(boolean visible);

        void setFieldVisible(boolean visible);

        /**
         * Clears the answer shown (and held by the model).
         */
        void resetValue();
    }

    /**
     * @param <M> the field's model
     * @param <V> the type of the field's answer
     */
    interface Presenter<M, V> {
        void start();

        /**
         * The user gave the answer {@code value}.
         */
        void updateValue(V value);
    }
}
