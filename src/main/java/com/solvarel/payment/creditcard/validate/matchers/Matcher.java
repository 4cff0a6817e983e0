/*
 * Pairs a CardType with a check of whether a number string matches it.
 */
package com.solvarel.payment.creditcard.validate.matchers;

import com.solvarel.payment.creditcard.type.CardType;


public interface Matcher {
   CardType getCardType();

   boolean match(String number);
}
