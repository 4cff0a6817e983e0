package com.solrevik.button.stories.conversation;

/**
 * The id of the conversation on screen, or -1 when none is; the chat screen sets it while it is
 * shown, so no notification is raised for messages the user is already reading.
 */
public final class OpenedConversationHolder {

    public static final long NONE = -1L;

    private static final OpenedConversationHolder INSTANCE = new OpenedConversationHolder();

    private volatile long conversationId = NONE;

    private OpenedConversationHolder() {
    }

    public static OpenedConversationHolder getInstance() {
        return INSTANCE;
    }

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    /** Clears the id only if it is still the given conversation's. */
    public synchronized void clear(long conversationId) {
        if (this.conversationId == conversationId) {
            this.conversationId = NONE;
        }
    }
}
