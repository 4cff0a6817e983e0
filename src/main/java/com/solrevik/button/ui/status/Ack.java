/*
 * Empty class with no state; instances differ only by type.
 */
package com.solrevik.button.ui.status;

public class Ack {}
