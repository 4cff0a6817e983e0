package com.solrevik.button.eventbus.common;

/**
 * Posted after stored offers or channels changed.
 */
public class BEOffersChanged {
}
