package com.solrevik.button.network.services;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.callhistory.InternalContactHelper;
import com.solrevik.button.network.services.contacts.ScanContactsService;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.chat.details.adapter.layouts.offers.IncomingOfferLayout;
import com.solvarel.content.content.ContentActivityTest;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The legacy websocket, through the app itself: a signed-in user opens home, the app starts its NetworkService
 * (the legacy connection) on the server host its remote config names, and an event the server pushes is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    private org.robolectric.android.controller.ServiceController<NetworkService> network;
    private String me;
    private String friend;

    @Test
    public void pushedMessageIsStored() throws Exception {
        signedInAppConnected();

        pushText("ws-1", "chat-ws", "socket-friend", "Hello over the socket");

        // The app's database work is posted with a delay to its database thread, whose clock is the test's.
        Conversation[] chat = new Conversation[1];
        waitUntil("the message stored in its chat", () -> {
            chat[0] = ConversationQueries.getConversationByKey(the.app, "chat-ws");
            return chat[0] != null && Integer.valueOf(1).equals(chat[0].getUnreadCount());
        });
        MessageItem stored = MessageItemHelper.findByExternalId(the.app, "ws-1");
        assertEquals("Hello over the socket", stored.getText());
        assertEquals(stored.getId(), chat[0].getLastMessageId());
    }

    /** The user deletes (on another of its devices) a friend's message, its chat's last: the message before is then the last. */
    @Test
    public void deletedLastMessageLeavesTheOneBeforeLast() throws Exception {
        signedInAppConnected();
        pushText("ws-1", "chat-ws", "socket-friend", "Kept");
        pushText("ws-2", "chat-ws", "socket-friend", "Deleted");
        waitUntil("the second message last in its chat", () -> {
            MessageItem second = MessageItemHelper.findByExternalId(the.app, "ws-2");
            return second != null && second.getId().equals(ConversationQueries.getConversationByKey(the.app, "chat-ws").getLastMessageId());
        });

        TheApp.call("POST", "_ws/push", new JSONObject().put("msg_type", 49).put("body", new JSONObject()
                .put("from", me).put("msg_ids", new org.json.JSONArray().put("ws-2"))));
        waitUntil("the message deleted", () -> MessageItemHelper.findByExternalId(the.app, "ws-2") == null);
        assertEquals(MessageItemHelper.findByExternalId(the.app, "ws-1").getId(),
                ConversationQueries.getConversationByKey(the.app, "chat-ws").getLastMessageId());
    }

    /** A group chat the server names, not yet on the phone, is kept under its chat id; a new name goes to that same chat. */
    @Test
    public void namedChatIsFoundByItsId() throws Exception {
        signedInAppConnected();
        TheApp.call("POST", "_ws/push", new JSONObject().put("msg_type", 6).put("body", new JSONObject()
                .put("chat_id", "group-ws").put("from", "socket-friend").put("chat_name", "Trip")));
        waitUntil("the chat under its id", () -> ConversationQueries.getConversationByKey(the.app, "group-ws") != null);

        TheApp.call("POST", "_ws/push", new JSONObject().put("msg_type", 6).put("body", new JSONObject()
                .put("chat_id", "group-ws").put("chat_name", "Trip to the sea")));
        waitUntil("the chat renamed", () -> "Trip to the sea".equals(ConversationQueries.getConversationByKey(the.app, "group-ws").getName()));
    }

    /** Friends' first messages over the socket start their one-to-one chats (they have no name): each shows on home's chats tab, open meanwhile. */
    @Test
    public void friendsChatsShowOnTheOpenChatsTab() throws Exception {
        FragmentActivity home = signedInAppConnected();
        pushText("ws-1", "p2p_socket-friend_" + me, "socket-friend", "Are you coming tonight?");
        waitUntil("the first chat on the chats tab", () -> onChatsTab(home, "Are you coming tonight?"));

        pushText("ws-2", "p2p_" + me + "_socket-pal", "socket-pal", "Lunch tomorrow?");
        waitUntil("the second chat on the chats tab", () -> onChatsTab(home, "Lunch tomorrow?"));
    }

    /**
     * Whether home's chats tab lists a row reading [text]: the list scrolled to its top, where the newest chat comes (a row
     * added meanwhile comes above those shown; earlier tests' channels may fill the screen).
     */
    private static boolean onChatsTab(FragmentActivity home, String text) {
        RecyclerView chats = TheApp.findFragment(home.getSupportFragmentManager(),
                com.solrevik.button.stories.conversation.fragments.ConversationsListFragment.class).getView().findViewById(R.id.list);
        chats.scrollToPosition(0);
        return TheApp.find(TheApp.layout(chats), text) != null;
    }

    /** A friend's two messages; their chat, opened from home's chats tab, where the user starts a reply: both messages stay, with their texts. */
    @Test
    public void openedChatKeepsItsMessages() throws Exception {
        FragmentActivity home = signedInAppConnected();
        pushText("ws-1", "p2p_socket-friend_" + me, "socket-friend", "First of two");
        pushText("ws-2", "p2p_socket-friend_" + me, "socket-friend", "Second of two");
        waitUntil("the chat on the chats tab", () -> onChatsTab(home, "Second of two"));
        TheApp.tapText(home, "Second of two");

        FragmentActivity chat = the.start(the.awaitStarted(ChatActivity.class));
        // Typing once the chat's info (its title) is shown: a chat the app then finds read-only clears what was typed.
        waitUntil("the chat's info", () -> TheApp.find(chat.getWindow().getDecorView(), "No messages yet") != null);
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("See you");
        long conversationId = ConversationQueries.getConversationByKey(the.app, "p2p_socket-friend_" + me).getId();
        waitUntil("the reply kept as the chat's draft", () -> {
            MessageItem draft = MessageItemHelper.findFirstUnsent(the.app, conversationId);
            return draft != null && "See you".equals(draft.getText());
        });
        RecyclerView messages = chat.findViewById(R.id.chat_messages_list);
        waitUntil("both messages shown", () -> TheApp.find(TheApp.layout(messages), "First of two") != null
                && TheApp.find(messages, "Second of two") != null);
        assertEquals("First of two", MessageItemHelper.findByExternalId(the.app, "ws-1").getText());
        assertEquals("Second of two", MessageItemHelper.findByExternalId(the.app, "ws-2").getText());
    }

    /**
     * A friend's offer (whose expiry the content service gives in Uzbek only, not the app's language), sent a minute
     * before their text; their chat, opened from home's chats tab, shows the offer noting its limited availability. The
     * friend is not the other cases' socket-friend: the app's second legacy socket may still be storing the offer when
     * the case ends, and what it stores then must not stand for another case's chat.
     */
    @Test
    public void offerWithExpiryInAnotherLanguageShowsLimitedAvailability() throws Exception {
        FragmentActivity home = signedInAppConnected();
        String id = "offer-" + System.nanoTime();
        JSONObject offer = ContentActivityTest.offer(id, "Sea trip", "990 RUB");
        JSONObject expiry = ContentActivityTest.element("expiryDate", "plainText", "plainText", null);
        expiry.put("payload", new org.json.JSONArray().put(new JSONObject().put("plainText", new JSONObject().put("uz", "31-maygacha"))));
        offer.getJSONObject("content").getJSONArray("elements").put(expiry);
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, offer);
        TheApp.call("POST", "_ws/push", new JSONObject().put("msg_type", 5).put("body", new JSONObject()
                .put("msg_id", "ws-offer").put("chat_id", "p2p_offer-friend_" + me).put("from", "offer-friend")
                .put("to", new org.json.JSONArray().put(me)).put("ts", System.currentTimeMillis() - 60_000)
                .put("message", new JSONObject().put("type", "offer").put("offer_id", id))));
        pushText("ws-offer-text", "p2p_offer-friend_" + me, "offer-friend", "A deal for our trip");
        waitUntil("the chat on the chats tab", () -> onChatsTab(home, "A deal for our trip"));
        TheApp.tapText(home, "A deal for our trip");

        RecyclerView messages = the.start(the.awaitStarted(ChatActivity.class)).findViewById(R.id.chat_messages_list);
        android.view.View[] row = new android.view.View[1];
        waitUntil("the offer's row filled in", () -> {
            RecyclerView list = TheApp.layout(messages);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof IncomingOfferLayout) row[0] = list.getChildAt(i);
            }
            return row[0] != null && (TheApp.find(row[0], "Sea trip") != null || TheApp.find(row[0], "This offer is no longer available") != null);
        });
        assertNotNull("the offer shown (not as no longer available)", TheApp.find(row[0], "Sea trip"));
        assertNotNull("its limited availability", TheApp.find(row[0], "Limited availability"));
    }

    /**
     * A text typed in the chat of a friend (in the phone book, not connected) and sent: stored as a text, marked sent on
     * the server's answer, and held for the friend under the id the app stored; the friend's read mark for that id shows it read (7).
     */
    @Test
    public void sentTextIsHandedToTheFriend() throws Exception {
        FragmentActivity home = signedInWithFriendInPhoneBook("7996" + (1000000 + System.nanoTime() % 9000000L));
        pushText("ws-1", "p2p_" + friend + "_" + me, friend, "Your parcel came");
        the.sendInChat(home, "Your parcel came", "Thanks, picking it up at 5");
        Intent sending;
        while (!"SEND_MESSAGES_ACTION".equals((sending = the.awaitService(NetworkService.class)).getAction())) { }
        network.withIntent(sending).startCommand(0, 3);

        long id = sending.getLongExtra("MESSAGE_ID", -1);
        waitUntil("the text marked sent", () -> Integer.valueOf(4).equals(MessageItemHelper.findById(the.app, id).getStatus()));
        MessageItem sent = MessageItemHelper.findById(the.app, id);
        assertEquals("Thanks, picking it up at 5", sent.getText());
        assertEquals(Integer.valueOf(0), sent.getType());
        JSONObject held = TheApp.call("GET", "_ws/messages?seq=" + friend, null).getJSONArray("messages").getJSONObject(0);
        assertEquals(me, held.getString("from"));
        assertEquals("the friend's own chat", "p2p_" + friend + "_" + me, held.getString("chat_id"));
        assertEquals("text", held.getJSONObject("message").getString("type"));
        assertEquals("Thanks, picking it up at 5", held.getJSONObject("message").getString("text"));
        assertEquals("the id the app stored", sent.getMessageId(), held.getString("msg_id"));

        // The friend's app marks it read; the server hands the mark on to the sender's connection.
        TheApp.call("POST", "_ws/push", new JSONObject().put("msg_type", 9).put("body", new JSONObject()
                .put("msg_id", held.getString("msg_id")).put("status", "r")));
        waitUntil("the text read by the friend", () -> Integer.valueOf(7).equals(MessageItemHelper.findById(the.app, id).getStatus()));
    }

    /** The server pushes a text message [msgId] of the chat [chatId] from the user's friend [from] to the user. */
    private void pushText(String msgId, String chatId, String from, String text) throws Exception {
        TheApp.call("POST", "_ws/push", new JSONObject().put("msg_type", 5).put("body", new JSONObject()
                .put("msg_id", msgId).put("chat_id", chatId).put("from", from)
                .put("to", new org.json.JSONArray().put(me))
                .put("message", new JSONObject().put("type", "text").put("text", text))));
    }

    /**
     * The user opens a friend's chat from home's chats tab: the app sends its read mark for the friend's message and,
     * on the server's answer, keeps the message as read by the server (7).
     */
    @Test
    public void readMarkIsTakenByTheServer() throws Exception {
        FragmentActivity home = signedInAppConnected();
        pushText("ws-seen", "p2p_socket-friend_" + me, "socket-friend", "Did the parcel come?");
        waitUntil("the chat on the chats tab", () -> onChatsTab(home, "Did the parcel come?"));
        TheApp.tapText(home, "Did the parcel come?");
        Intent read;
        while (!"UPDATE_READ_MESSAGES_STATUS_ACTION".equals((read = the.awaitService(NetworkService.class)).getAction())) { }
        network.withIntent(read).startCommand(0, 2);

        waitUntil("the message read on the server's answer",
                () -> Integer.valueOf(7).equals(MessageItemHelper.findByExternalId(the.app, "ws-seen").getStatus()));
    }

    /** The friend in the device's contacts becomes a friend linked to its phone contact. */
    @Test
    public void connectedAppScansDeviceContacts() throws Exception {
        String annPhone = "7997" + (1000000 + System.nanoTime() % 9000000L);
        signedInWithFriendInPhoneBook(annPhone);

        java.util.List<Contact2> contacts = InternalContactHelper.loadAll(the.app);
        assertEquals(1, contacts.size());
        assertEquals("Ann", contacts.get(0).getFirstName());
        assertEquals("+" + annPhone, contacts.get(0).getDetails().get(0).getValue());
        User ann = UserStore.findByIdentifier(the.app, friend);
        assertEquals(Integer.valueOf(1), ann.getFriendType());
        com.solrevik.button.db.model.Contact linked = com.solrevik.button.db.model.callhistory.ChatDao.find(the.app, ann.getId(), contacts.get(0).getId());
        assertEquals("Ann Lee", linked.getDisplayName());
    }

    /** A new push token (FCM's token refresh) is registered with the backend as the device's push id. */
    @Test
    public void refreshedPushTokenIsRegisteredWithBackend() throws Exception {
        signedInAppConnected();

        Robolectric.buildService(com.solrevik.button.fcm.VeonFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Intent register = awaitService(the, "the token registration", com.solrevik.button.fcm.RegistrationIntentService.class);
        Robolectric.buildService(com.solrevik.button.fcm.RegistrationIntentService.class, register).create().startCommand(0, 1);
        Intent update = awaitService(the, "the device update", NetworkService.class);
        network.withIntent(update).startCommand(0, 2);

        String token = BaseApplication.getPrefs().getString("GCM", null);
        // The server holds every device registered in this run; this one carries the new token.
        waitUntil("the device registered with the token", () -> {
            try {
                org.json.JSONArray devices = TheApp.call("GET", "_ws", null).getJSONArray("devices");
                for (int i = 0; i < devices.length(); i++) {
                    if (token.equals(devices.getJSONObject(i).optString("push_id"))) return true;
                }
                return false;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * The device's contacts (rows the test makes) hold Ann Lee, a user of the server on another phone [phone]; they are
     * scanned once the app has synced over its connection, then sent to the server, which answers which of them are
     * its users: Ann, whose seq becomes [friend].
     */
    private FragmentActivity signedInWithFriendInPhoneBook(String phone) throws Exception {
        shadowOf(the.app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        String[] columns = {"_id", "contact_id", "raw_contact_id", "lookup", "mimetype", "display_name", "data3", "data2", "data1"};
        android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
        rows.addRow(new Object[]{11, 1, 1, "lk-ann", StructuredName.CONTENT_ITEM_TYPE, "Ann Lee", "Lee", "Ann", null});
        TheApp.accountElsewhere(phone, "Ann");
        rows.addRow(new Object[]{12, 1, 1, "lk-ann", Phone.CONTENT_ITEM_TYPE, "Ann Lee", null, "2", "+" + phone});
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new DeviceContacts(rows));

        FragmentActivity home = signedInAppConnected();
        Intent scan = awaitService(the, "the contacts scan", ScanContactsService.class);
        Robolectric.buildService(ScanContactsService.class, scan).create().startCommand(0, 1);
        waitUntil("the contacts stored", () -> {
            return BaseApplication.getPrefs().getBoolean("PREPARE_SEND_CONTACTS_COMPLETED", false);
        });

        // The scan's end hands the contacts on to the connection, which sends them.
        network.withIntent(awaitService(the, "the contacts send", NetworkService.class)).startCommand(0, 2);
        waitUntil("the contacts sent", () -> BaseApplication.getPrefs().getBoolean("FIRST_SEND_CONTACTS_COMPLETED", false));
        org.json.JSONArray legacy = TheApp.call("GET", "_legacy_users", null).getJSONArray("users");
        for (int i = 0; i < legacy.length(); i++) {
            if (legacy.getJSONObject(i).getString("msisdn").endsWith(phone)) friend = legacy.getJSONObject(i).getString("seq");
        }
        return home;
    }

    /** A signed-in user opens home; the app starts its legacy connection, here run as the system would. */
    private FragmentActivity signedInAppConnected() throws Exception {
        the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Socket");
        FragmentActivity home = the.homeWithMainUser();
        me = UserStore.getCurrentUser().getSeq();
        Intent connect;
        while (!"CONNECT_ACTION".equals((connect = the.awaitService(NetworkService.class)).getAction())) { }
        network = Robolectric.buildService(NetworkService.class, connect).create().startCommand(0, 1);
        waitUntil("the socket", () -> ActiveWebsocketHolder.getInstance().getCurrentManager() != null
                && ActiveWebsocketHolder.getInstance().getCurrentManager().isConnected());
        return home;
    }

    private static Intent awaitService(TheApp the, String what, Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(what, () -> {
            for (Intent next; (next = shadowOf(the.app).getNextStartedService()) != null; ) {
                if (type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The device's contacts provider, holding the rows a test makes. */
    private static final class DeviceContacts extends android.content.ContentProvider {
        private final android.database.Cursor rows;

        DeviceContacts(android.database.Cursor rows) {
            this.rows = rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return ContactsContract.Data.CONTENT_URI.equals(uri) ? rows : null;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(com.solvarel.xmpp.XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(com.solvarel.xmpp.XmppConfig.HOST_PROPERTY);
    }
}
