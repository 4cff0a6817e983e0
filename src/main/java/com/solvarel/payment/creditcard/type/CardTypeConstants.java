package com.solvarel.payment.creditcard.type;

import kotlin.i;

@i(
   a = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0015\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\f\b\u00c0\u0002\u0018\u00002\u00020\u0001:\u0002\u0014\u0015B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0011\u0010\u0007\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006R\u000e\u0010\t\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016",
   b = {"Lcom/solvarel/payment/creditcard/type/CardTypeConstants;", "", "()V", "CARD_FORMAT_SPACES_4_10", "", "getCARD_FORMAT_SPACES_4_10", "()[I", "CARD_FORMAT_SPACES_4_8_12", "getCARD_FORMAT_SPACES_4_8_12", "CARD_LENGTH_FIFTEEN", "", "CARD_LENGTH_NINETEEN", "CARD_LENGTH_SEVENTEEN", "CARD_LENGTH_SIXTEEN", "CARD_LENGTH_THIRTEEN", "CARD_LENGTH_TWELVE", "CARD_LENGTH_TWENTY_THREE", "CVV_LENGTH_FOUR", "CVV_LENGTH_THREE", "CVV_LENGTH_ZERO", "CardNumberLength", "CvvLength", "payment"}
)
public final class CardTypeConstants {
   // Positions after which a space is inserted when formatting a card number.
   private static final int[] CARD_FORMAT_SPACES_4_8_12 = new int[]{4, 8, 12};
   private static final int[] CARD_FORMAT_SPACES_4_10 = new int[]{4, 10};
   public static final CardTypeConstants instance;

   public final int[] getCARD_FORMAT_SPACES_4_10() {
      return CARD_FORMAT_SPACES_4_10;
   }

   public final int[] getCARD_FORMAT_SPACES_4_8_12() {
      return CARD_FORMAT_SPACES_4_8_12;
   }

   private CardTypeConstants() {
   }

   static {
      CardTypeConstants constants = new CardTypeConstants();
      instance = constants;
   }
}
