package com.solrevik.button.network.broadcastreceiver;

import static com.solvarel.launch.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrevik.button.Button;
import com.solrevik.button.network.services.MediaSenderService;
import com.solrevik.button.utils.ConnectionState;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The system's connectivity broadcast while a signed-in user is at home: the network lost, the app counts itself
 * offline; the network back, online again, and it sends the media still waiting to be uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionBroadcastReceiverTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void networkBackSendsWaitingMedia() throws Exception {
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Online");
        the.launch();
        the.start(the.awaitStarted(Button.class));
        ConnectivityManager connectivity = (ConnectivityManager) the.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device has been up a while (the app sends waiting media at most every 20 s of uptime).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30));

        shadowOf(connectivity).clearAllNetworks();
        the.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("offline", () -> !ConnectionState.isConnected());

        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        the.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("online", ConnectionState::isConnected);
        the.awaitService(MediaSenderService.class);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
