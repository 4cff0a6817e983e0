package com.solrevik.button.ui.events;

/**
 * Simple event that does not encapsulate any values.
 */
public class Blank {}
