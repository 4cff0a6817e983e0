package com.solrevik.button.ui.events;

/**
 * Simple marker event that does not encapsulate any values.
 */
public class Marker {}
