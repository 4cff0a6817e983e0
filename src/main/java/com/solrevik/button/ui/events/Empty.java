package com.solrevik.button.ui.events;

/**
 * Simple event that does not encapsulate any value.
 */
public class Empty {}
