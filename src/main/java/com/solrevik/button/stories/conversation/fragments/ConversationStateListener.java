/*
 * Callback for dismissing shown content and asking whether back navigation is allowed.
 */
package com.solrevik.button.stories.conversation.fragments;

public interface ConversationStateListener {
    void dismissContent();

    boolean canGoBack();
}
