package com.solvarel.home.chat;

/**
 * What the rows of the chats list report to the screen: taps, long taps, the menu and swipe-away
 * of a chat row, an offer of a daily stories row, an action on a request row, and the empty-state
 * and retry buttons.
 */
public interface AdapterClickListener {

    void onChatItemClick(ChatSummary model);

    void onChatItemLongClick(ChatSummary model);

    void onChatItemMenu(ChatSummary model);

    void onChatItemDismiss(ChatSummary model);

    void onItemSelected(OfferViewModel item, String btnText);

    void onItemAction(long requestId, String action);

    void onEmptyActionClick();

    void onRetryClick();
}
