/*
 * Empty class; inside this package the name Error means this class, not java.lang.Error.
 */
package com.solrevik.button.ui.status;

public class Error {}
