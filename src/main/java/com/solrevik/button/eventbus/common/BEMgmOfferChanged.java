package com.solrevik.button.eventbus.common;

/**
 * Posted after the member-get-member offer changed.
 */
public class BEMgmOfferChanged {
}
