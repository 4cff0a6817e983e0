package com.solvarel.payment;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.injection.component.ScreenComponent;
import com.solvarel.payment.checkout.CheckoutComponent;
import com.solvarel.payment.option.create.CreateOptionActivity;
import com.solvarel.payment.option.create.CreateOptionLayout;
import com.solvarel.payment.option.create.form.CardFormLayout;
import com.solvarel.payment.option.list.OptionsListComponent;

/**
 * Scope of the payment screens; the checkout of one offer gets its own CheckoutComponent below it.
 */
public interface PaymentComponent extends VeonComponent, ScreenComponent {

    void inject(CreateOptionActivity activity);

    void inject(CreateOptionLayout layout);

    void inject(CardFormLayout layout);

    CheckoutComponent.Builder checkoutComponentBuilder();

    /** A new options list scope, for the option chooser or the payment settings screen. */
    OptionsListComponent.Builder getInstance();

    interface Builder extends VeonComponentBuilder<PaymentComponent> {

        ScreenComponent buildComponent();
    }
}
