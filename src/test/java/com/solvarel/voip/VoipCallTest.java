package com.solvarel.voip;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrevik.button.Button;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.voip.preparation.VoipPreparationActivity;
import com.solvarel.voip.rtc.VoipService;
import com.solvarel.xmpp.ConnectionState;
import com.solvarel.xmpp.XmppConfig;
import com.solvarel.xmpp.XmppConnection;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A call started for a contact's number (seq), as the system's contacts hand it to the home screen: the pre-call
 * checks find the contact's jid (prosody's discovery stand-in) and its jingle capability, the call screen starts
 * VoipService, which signals the call over XMPP (the other party, online on the local prosody as the seq's account,
 * receives the Jingle session-initiate) and posts its ongoing-call notification, titled with the peer's vCard name (kept
 * in the app's db, with the seq's jid).
 */
@RunWith(RobolectricTestRunner.class)
public class VoipCallTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    private XMPPTCPConnection peer;
    private final AtomicReference<IQ> initiate = new AtomicReference<>();

    @Test
    public void startedCallSignalsThePeer() throws Exception {
        peer = startCall(the, initiate);
        // The peer's vCard on the server (as its phone set it): the name the call shows.
        IQ card = new IQ("vCard", "vcard-temp") {
            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                xml.rightAngleBracket().append("<N><given>Pat</given><surname>Peer</surname></N>");
                return xml;
            }
        };
        card.setType(IQ.Type.set);
        peer.createStanzaCollectorAndSend(card).nextResultOrThrow();
        the.start(the.awaitStarted(VoipActivity.class));
        VoipService service = Robolectric.buildService(VoipService.class, the.awaitService(VoipService.class)).create().startCommand(0, 1).get();
        waitUntil("the peer to receive the session-initiate", () -> initiate.get() != null);
        assertTrue(initiate.get().toXML(null).toString(), initiate.get().toXML(null).toString().contains("session-initiate"));
        waitUntil("the ongoing-call notification", () -> shadowOf(service).getLastForegroundNotification() != null);
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Pat Peer", shadowOf(ongoing).getContentTitle().toString());
        assertEquals(the.app.getString(com.solvarel.veon.russia.R.string.voip_call_status_connecting), shadowOf(ongoing).getContentText().toString());
        Intent[] opens = shadowOf(ongoing.contentIntent).getSavedIntents();
        assertEquals("79005550101@localhost", opens[opens.length - 1].getStringExtra(VoipActivity.EXTRA_PEER_JID));
        // The seq's jid and the peer's vCard names, as the app keeps them.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(the.app.getDatabasePath("veon-db").getPath(), null, 0);
             Cursor jid = db.rawQuery("SELECT jid FROM jid_seq WHERE seq = ?", new String[] {"79005550101"});
             Cursor names = db.rawQuery("SELECT firstname, lastname FROM vcard WHERE jid = ?", new String[] {"79005550101@localhost"})) {
            assertTrue(jid.moveToFirst());
            assertEquals("79005550101@localhost", jid.getString(0));
            assertTrue(names.moveToFirst());
            assertEquals("Pat", names.getString(0));
            assertEquals("Peer", names.getString(1));
        }
    }

    /** Starts a call to the peer (79005550101, online on prosody, its Jingle IQs kept in [initiate]) up to the call screen. */
    static XMPPTCPConnection startCall(TheApp the, AtomicReference<IQ> initiate) throws Exception {
        the.signIn("7990" + (1000000 + System.nanoTime() % 9000000L), "Caller");
        AppComponent component = VeonDagger.Companion.getInstance(the.app).get(AppComponent.class);
        // The other party (config/prosody/setup.sh), listening for the call's signalling.
        XMPPTCPConnection peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain("localhost")
                .setHostAddress(java.net.InetAddress.getByName("127.0.0.1")).setPort(5222).setUsernameAndPassword("79005550101", "peer-token")
                .setResource("phone").setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        peer.registerIQRequestHandler(new AbstractIqRequestHandler("jingle", "urn:xmpp:jingle:1", IQ.Type.set,
                IQRequestHandler.Mode.async) {
            @Override
            public IQ handleIQRequest(IQ request) {
                initiate.compareAndSet(null, request);
                return IQ.createResultIQ(request);
            }
        });
        peer.connect().login();

        the.launch();
        the.awaitStarted(Button.class);
        AtomicReference<ConnectionState> state = new AtomicReference<>();
        component.xmppConnectionManager().getConnection().flatMapObservable(XmppConnection::connectionState)
                .subscribe(state::set, e -> { throw new AssertionError(e); });
        waitUntil("the app to log in to prosody", () -> state.get() == ConnectionState.Authenticated);
        // Online, with the capability the pre-call check wants; sent to the app's connection (its full JID), which the
        // server hands it to even before the app has announced its own presence (to the bare JID it would be dropped then).
        Presence presence = new Presence(Presence.Type.available);
        presence.setTo(JidCreate.fullFrom(component.userAccountRepository().getUserFullJid().asString()));
        presence.addExtension(StandardExtensionElement.builder("capabilities", "urn:xmpp:veon:capabilities:0")
                .addAttribute("ext", "jingle-v1").build());
        peer.sendStanza(presence);

        // The contacts app's call action for the contact's number, with the microphone allowed.
        shadowOf(the.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        the.start(new Intent(the.app, Button.class).putExtra("EXTRA_START_CALL", true)
                .putExtra("EXTRA_BUTTON_USER", "79005550101"));
        the.start(the.awaitStarted(VoipPreparationActivity.class));
        return peer;
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.disconnect();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }
}
