/*
 * Keeps one process-wide active WebsocketManager, together with the key of whoever set it, and
 * registers itself as that manager's state listener so the latest reported state is kept. Each
 * swap is posted to the main looper, so currentManager and currentKey are only written there, one
 * swap at a time. The transfer worker reaches the socket by reading getCurrentManager(). A swap
 * detaches the old manager from this listener and from the bus before the new one is wired in.
 */
package com.solrevik.button.network;

import android.os.Handler;
import android.os.Looper;

import com.solrevik.button.websocket.WebsocketManager;
import com.jaldatro.common.logging.Logger;

public class ActiveWebsocketHolder implements WebsocketManager.StateListener {
    public static final ActiveWebsocketHolder INSTANCE = new ActiveWebsocketHolder();

    private WebsocketManager currentManager;
    /**
     * Volatile so that a state written by whichever thread delivers the callback is visible to
     * readers on other threads.
     */
    private volatile WebsocketManager.WebSocketManagerState state;
    private String currentKey;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private ActiveWebsocketHolder() {
    }

    public static ActiveWebsocketHolder getInstance() {
        return INSTANCE;
    }

    public WebsocketManager getCurrentManager() {
        return currentManager;
    }

    public void setCurrentWebsocketManager(final WebsocketManager manager, final String key) {
        // This check only skips posting a no-op when called on the main looper with nothing of
        // ours still queued. It is repeated inside run() because currentManager may change before
        // the post executes.
        if (Looper.myLooper() == Looper.getMainLooper() && !mainHandler.hasMessages(0)
                && manager == currentManager) {
            Logger.debug("setCurrentWebsocketManager: same: %s, %b", key, manager != null);
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("setCurrentWebsocketManager: %s, %b", key, manager != null);

                // Re-checked here because an earlier queued post may already have installed this
                // same manager.
                if (manager == currentManager) {
                    Logger.debug("setCurrentWebsocketManager: same2: %s, %b", key, manager != null);
                    return;
                }

                // A null manager clears the slot only when it comes with the key that set it, or
                // when no key is held. With currentKey "a", a call of (null, "b") is dropped,
                // while (null, "a") clears it.
                if (manager == null && currentKey != null && !currentKey.equals(key)) {
                    // ignore this call
                    return;
                }

                currentKey = key;

                // The old manager is unhooked first so that the holder never listens to two
                // managers at once.
                if (currentManager != null) {
                    currentManager.removeStateListener(ActiveWebsocketHolder.this);
                    currentManager.unsubscribeFromBus();
                }

                // From here on, the worker's calls to getCurrentManager() see the new manager, or
                // null.
                currentManager = manager;

                if (manager != null) {
                    manager.addStateListener(ActiveWebsocketHolder.this, true);
                    manager.subscribeToBus();
                }
            }
        });
    }

    @Override
    public void onStateChanged(WebsocketManager.WebSocketManagerState state) {
        Logger.debug("onStateChanged: %s", state);
        this.state = state;
    }
}
