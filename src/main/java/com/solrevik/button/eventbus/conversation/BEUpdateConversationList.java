package com.solrevik.button.eventbus.conversation;

/**
 * Posted when the list of conversations should be read again.
 */
public class BEUpdateConversationList {
}
