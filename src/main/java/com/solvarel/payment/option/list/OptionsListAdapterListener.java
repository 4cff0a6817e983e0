package com.solvarel.payment.option.list;

import com.solvarel.payment.option.list.item.CreditCardPaymentOptionLayout;

import kotlin.Metadata;

@Metadata(d1={"\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2={"Lcom/solvarel/payment/option/list/OptionsListAdapterListener;", "Lcom/solvarel/payment/option/list/item/CreditCardPaymentOptionLayout$CreditCardItemCallback;", "app_veonRussiaStoreRelease"})
public abstract interface OptionsListAdapterListener extends CreditCardPaymentOptionLayout.CreditCardItemCallback {}
