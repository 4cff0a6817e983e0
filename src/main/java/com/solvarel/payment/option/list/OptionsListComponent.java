package com.solvarel.payment.option.list;

import com.solvarel.payment.option.select.SelectPaymentOptionActivity;
import com.solvarel.payment.settings.PaymentSettingsActivity;

/**
 * The options list of one screen (the option chooser or the payment settings): the screen and its
 * OptionsListLayout are injected from the same instance, so they share its state.
 */
public interface OptionsListComponent {

    void inject(SelectPaymentOptionActivity activity);

    void inject(PaymentSettingsActivity activity);

    void inject(OptionsListLayout layout);

    interface Builder {
        OptionsListComponent build();
    }
}
