package com.solvarel.payment.checkout;

import com.solvarel.payment.checkout.threeds.ThreeDSecureLayout;
import com.solvarel.payment.checkout.ui.CheckoutFormFragment;
import com.solvarel.payment.cvv.CvvConfirmationLayout;
import com.solvarel.payment.email.RequiredEmailLayout;
import com.solvarel.payment.email.change.ChangeEmailLayout;
import com.solvarel.payment.offer.OfferCheckoutActivity;
import com.solvarel.payment.option.chosen.ChosenOptionLayout;

/**
 * The checkout of one offer: the order, routing state, chosen option, email and CVV it shares
 * between its views.
 */
public interface CheckoutComponent {

    void inject(OfferCheckoutActivity activity);

    void inject(CheckoutLayout layout);

    void inject(CvvConfirmationLayout layout);

    void inject(RequiredEmailLayout layout);

    void inject(ChosenOptionLayout layout);

    void inject(CheckoutFormFragment fragment);

    void inject(ThreeDSecureLayout layout);

    void inject(ChangeEmailLayout layout);

    interface Builder {
        CheckoutComponent build();
    }
}
