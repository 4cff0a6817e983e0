/*
 * Empty class with no fields or methods; only its type matters.
 */
package com.solrevik.button.ui.conversation;

public class Nothing {}
