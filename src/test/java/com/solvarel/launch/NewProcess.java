package com.solvarel.launch;

import com.solvarel.di.VeonDagger;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Robolectric runs every test in one JVM and class loader, while the app's singletons
 * assume one Application per process: this puts them back as a new process has them, so the
 * next test's BaseApplication.onCreate starts as on a fresh start. (It must run after every
 * test that starts the real application, in every test class.)
 */
public final class NewProcess implements org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
    /**
     * Robolectric calls this (META-INF/services) before it makes each test's application: work an earlier test left running
     * may have made a default EventBus again after reset, which BaseApplication's install would refuse.
     */
    @Override
    public void onSetupApplicationState() {
        try {
            field(org.greenrobot.eventbus.EventBus.class, "defaultInstance").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The services a test ran that keep a legacy socket of their own (websocketManager), for reset to close. */
    public static final java.util.List<android.app.Service> SOCKET_HOLDERS = new java.util.ArrayList<>();

    public static void reset() throws Exception {
        // VeonDagger.initialize refuses a second call in a process.
        Object dagger = VeonDagger.getInstance(RuntimeEnvironment.getApplication());
        ((Map<?, ?>) field(VeonDagger.class, "components").get(dagger)).clear();
        // BaseApplication installs the default EventBus, which may be done once per process.
        field(org.greenrobot.eventbus.EventBus.class, "defaultInstance").set(null, null);
        // EventBusHelper keeps the first start's bus in a static final: its calls go on to each start's own bus.
        Field helperBus = field(com.solrevik.button.utils.EventBusHelper.class, "eventBus");
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field(sun.misc.Unsafe.class, "theUnsafe").get(null);
        unsafe.putObject(unsafe.staticFieldBase(helperBus), unsafe.staticFieldOffset(helperBus), new org.greenrobot.eventbus.EventBus() {
            @Override public void register(Object subscriber) { org.greenrobot.eventbus.EventBus.getDefault().register(subscriber); }
            @Override public synchronized void unregister(Object subscriber) { org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber); }
            @Override public synchronized boolean isRegistered(Object subscriber) { return org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber); }
            @Override public void post(Object event) { org.greenrobot.eventbus.EventBus.getDefault().post(event); }
        });
        // SdkBridge.initialise sets itself up once per process.
        Object bridge = field(com.jaldatro.veon.sdk.bridge.SdkBridge.class, "instance").get(null);
        ((AtomicBoolean) field(com.jaldatro.veon.sdk.bridge.SdkBridge.class, "initialised").get(bridge)).set(false);
        // Values activated by an earlier start's remote config fetch.
        field(com.google.firebase.remoteconfig.FirebaseRemoteConfig.class, "instance").set(null, null);
        // The legacy screens' presenters, cached per process (a group's settings presenter by its conversation id).
        com.solrevik.button.PresenterCache.reset();
        // The contacts' first scan, and the last scan's time, are a process's own.
        com.solrevik.button.contacts.ContactSyncManager.getInstance(RuntimeEnvironment.getApplication()).reset();
        field(com.solrevik.button.network.services.contacts.ScanContactsService.class, "lastScanTime").set(null, 0L);
        // The read and delivered marks the app waits on, kept per process (a test's service may not have answered them).
        Object statuses = field(com.solrevik.button.stories.conversation.utils.MessageStatusUpdater.class, "instance").get(null);
        ((java.util.Set<?>) field(statuses.getClass(), "readingConversationIds").get(statuses)).clear();
        ((java.util.Set<?>) field(statuses.getClass(), "updatingDeliveredIds").get(statuses)).clear();
        // The event processors, made on first use per process (the message processor keeps the main user it first saw).
        ((Map<?, ?>) field(com.solrevik.button.websocket.processors.ProcessorRegistry.class, "processors").get(null)).clear();
        // The legacy sockets a test's NetworkService and OnboardingService opened would outlive its app (a killed process closes them);
        // the onboarding service's is no longer the current one once a user data service or the network service has followed it.
        java.util.List<com.solrevik.button.websocket.WebsocketManager> sockets = new java.util.ArrayList<>();
        sockets.add(com.solrevik.button.network.ActiveWebsocketHolder.getInstance().getCurrentManager());
        for (android.app.Service service : SOCKET_HOLDERS) sockets.add((com.solrevik.button.websocket.WebsocketManager) field(service.getClass(), "websocketManager").get(service));
        SOCKET_HOLDERS.clear();
        for (com.solrevik.button.websocket.WebsocketManager socket : sockets) {
            if (socket != null) {
                socket.markNoReconnect();
                socket.disconnect();
            }
        }
        // Each socket's last messages and its close still run on its own thread, which may post to the default bus
        // after the next test's application has been made: wait (at most 5 s) for the closes to end.
        long end = System.currentTimeMillis() + 5000;
        for (com.solrevik.button.websocket.WebsocketManager socket : sockets) {
            while (socket != null && !socket.hasNoWebSocket() && System.currentTimeMillis() < end) Thread.sleep(20);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
