/*
 * Empty class with no state; instances differ only by type.
 */
package com.solrevik.button.ui.offer;

public class OfferPlaceholder {
}
