package com.solvarel.payment.creditcard.validate.matchers;

import com.solvarel.payment.creditcard.type.CardType;

import kotlin.i;

@i(
   a = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\n",
   b = {"Lcom/solvarel/payment/creditcard/validate/matchers/Matcher;", "", "cardType", "Lcom/solvarel/payment/creditcard/type/CardType;", "getCardType", "()Lcom/solvarel/payment/creditcard/type/CardType;", "match", "", "number", "", "payment"}
)
public interface Matcher {
   CardType getCardType();

   boolean match(String number);
}
