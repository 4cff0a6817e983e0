package com.solrevik.button.stories.onboarding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.websocket.WebsocketAccess;
import com.solrevik.button.websocket.WebsocketManager;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.SetDeviceEvent;
import com.solvarel.common.prefs.Prefs;
import com.jaldatro.common.logging.Logger;

/**
 * Tells the websocket server about this device (SET_DEVICE: locale, operator, model, system and
 * app version) before the onboarding steps that need it. A device id the server answers with is
 * kept in prefs under "DEV_ID", where the onboarding request reads it.
 */
public class OnboardingRequest {

    static final String PREF_DEV_ID = "DEV_ID";

    private final Context context;
    private final WebsocketAccess access;
    private final PackageInfo packageInfo;
    private final Prefs prefs;

    public OnboardingRequest(Context context, WebsocketAccess access, PackageInfo packageInfo,
                             Prefs prefs) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.access = access;
        this.packageInfo = packageInfo;
        this.prefs = prefs;
    }

    /** The SET_DEVICE event this request sends. */
    SetDeviceEvent buildEvent() {
        final SetDeviceEvent.SetDeviceEventBuilder builder = new SetDeviceEvent.SetDeviceEventBuilder()
            .setCountry(access.getCountry())
            .setLang(access.getLang())
            .setModel(access.getModel())
            .setOs(access.getOs())
            .setOsVersion(access.getOsVersion())
            .setMcc(access.getMcc())
            .setMnc(access.getMnc())
            .setCountryCode(access.getCountryCode())
            .setTimezone(access.getTimezone())
            .setZone(access.getZone())
            .setAppId(context.getPackageName())
            .setPushId(prefs.getString("GCM", null));
        final String storedDevId = prefs.getString(PREF_DEV_ID, null);
        builder.setDeviceId(!TextUtils.isEmpty(storedDevId) ? storedDevId : access.getDeviceId());
        if (packageInfo != null) {
            builder.setAppVersion(packageInfo.versionName);
            builder.setAppBuild(String.valueOf(packageInfo.versionCode));
        }
        return builder.build();
    }

    /** Sends the device info; the callback hears the outcome once. */
    public void send(WebsocketManager websocketManager, final Callback2 callback) {
        if (websocketManager == null) {
            callback.onFailure();
            return;
        }
        websocketManager.send(buildEvent(), new WebsocketManager.ResponseCallback() {
            @Override
            public void response(BaseEvent event) {
                if (event instanceof ReplyEvent && ((ReplyEvent) event).getResult()) {
                    storeDeviceId(event.getJsonNode());
                    callback.onSuccess();
                } else {
                    Logger.info("set device failed: %s",
                        event instanceof ReplyEvent ? ((ReplyEvent) event).getError() : String.valueOf(event));
                    callback.onFailure();
                }
            }
        });
    }

    private void storeDeviceId(JsonNode response) {
        String devId = null;
        if (response != null && response.hasNonNull("dev_id")) {
            devId = response.get("dev_id").asText();
        }
        if (TextUtils.isEmpty(devId)) {
            devId = access.getDeviceId();
        }
        if (!TextUtils.isEmpty(devId)) {
            prefs.putString(PREF_DEV_ID, devId);
        }
    }

    /**
     * Outcome of {@link #send}. A caller that carries on with its next step after the update
     * does so in onRetry, which a success leads to unless onSuccess is overridden.
     */
    public interface Callback2 {
        default void onSuccess() {
            onRetry();
        }

        void onFailure();

        /** Carry on with the step the device update preceded. */
        default void onRetry() {
        }
    }
}
