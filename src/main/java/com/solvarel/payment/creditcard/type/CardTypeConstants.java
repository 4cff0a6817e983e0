/*
 * Holds two space-position tables for card number formatting, reachable through the singleton
 * instance's getters and through static getters; all four getters return these same arrays.
 */
package com.solvarel.payment.creditcard.type;


public final class CardTypeConstants {
   // Positions after which a space is inserted when formatting a card number.
   private static final int[] CARD_FORMAT_SPACES_4_8_12 = new int[]{4, 8, 12};
   /**
    * Getters return this array itself, not a copy, so a caller writing to it changes it for every
    * other caller.
    */
   private static final int[] CARD_FORMAT_SPACES_4_10 = new int[]{4, 10};
   public static final CardTypeConstants instance;

   public final int[] getCARD_FORMAT_SPACES_4_10() {
      return CARD_FORMAT_SPACES_4_10;
   }

   public final int[] getCARD_FORMAT_SPACES_4_8_12() {
      return CARD_FORMAT_SPACES_4_8_12;
   }

   public static int[] getCardFormatSpaces4And10() {
      return CARD_FORMAT_SPACES_4_10;
   }

   public static int[] getCardFormatSpaces4And8And12() {
      return CARD_FORMAT_SPACES_4_8_12;
   }

   private CardTypeConstants() {
   }

   static {
      CardTypeConstants constants = new CardTypeConstants();
      instance = constants;
   }
}
