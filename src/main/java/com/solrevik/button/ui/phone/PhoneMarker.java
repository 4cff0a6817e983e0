/*
 * Empty class with no state; instances differ only by type.
 */
package com.solrevik.button.ui.phone;

public class PhoneMarker {}
