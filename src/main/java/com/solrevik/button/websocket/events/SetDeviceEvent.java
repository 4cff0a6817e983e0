/*
 * Collects device, app and push details in a fluent builder and turns them into a SET_DEVICE
 * payload. build() writes only the fields that were set, grouping hardware and network details
 * under "device", the notification preference under "pref" and addresses under "ip", with
 * everything else at the top level. Setters only store values, and build() does not reset the
 * builder, so it can be built again.
 */
package com.solrevik.button.websocket.events;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.Serializable;

public class SetDeviceEvent extends BaseEvent {

    /**
     * Private, so the builder's build() is the only way to create one.
     */
    private SetDeviceEvent(final ObjectNode payload) {
        super(EventTypes.SET_DEVICE, payload);
    }

    public static class SetDeviceEventBuilder {
        private String country;
        private String lang;
        private String model;
        /**
         * Typed as Serializable, but build() writes only a Boolean or a String; any other type is
         * left out of the payload.
         */
        private Serializable disabled;
        private String os;
        private String osVersion;
        private String pushId;
        private String userId;
        private String pushType;
        /**
         * Boxed types let null mean "not set", so an unset timezone or mute flag is omitted, while
         * 0 or false are still sent.
         */
        private Integer timezone;
        private String deviceId;
        private Boolean messagesMuted;
        private String signinType;
        private String appVersion;
        private String appId;
        private String appBuild;
        private String cellIp;
        private String wifiIp;
        private String zone;
        private String mcc, mnc;
        private String imei, imsi;
        private String countryCode;
        private String mac;
        private Boolean msisdnIsVip;

        public SetDeviceEventBuilder setCountry(final String country) {
            this.country = country;
            return this;
        }

        public SetDeviceEventBuilder setLang(final String lang) {
            this.lang = lang;
            return this;
        }

        public SetDeviceEventBuilder setModel(final String model) {
            this.model = model;
            return this;
        }

        public SetDeviceEventBuilder setOsVersion(final String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public SetDeviceEventBuilder setDisabled(final Serializable disabled) {
            this.disabled = disabled;
            return this;
        }

        public SetDeviceEventBuilder setOs(final String os) {
            this.os = os;
            return this;
        }

        public SetDeviceEventBuilder setPushType(final String pushType) {
            this.pushType = pushType;
            return this;
        }

        public SetDeviceEventBuilder setMcc(final String mcc) {
            this.mcc = mcc;
            return this;
        }

        public SetDeviceEventBuilder setMnc(final String mnc) {
            this.mnc = mnc;
            return this;
        }

        public SetDeviceEventBuilder setCountryCode(final String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public SetDeviceEventBuilder setPushId(final String pushId) {
            this.pushId = pushId;
            return this;
        }

        public SetDeviceEventBuilder setUserId(final String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * The int is boxed on assignment, so once this is called the timezone is always written,
         * including 0.
         */
        public SetDeviceEventBuilder setTimezone(final int timezone) {
            this.timezone = timezone;
            return this;
        }

        public SetDeviceEventBuilder setDeviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public SetDeviceEventBuilder setMessagesMuted(final boolean messagesMuted) {
            this.messagesMuted = messagesMuted;
            return this;
        }

        public SetDeviceEventBuilder setSigninType(final String signinType) {
            this.signinType = signinType;
            return this;
        }

        public SetDeviceEventBuilder setAppVersion(final String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public SetDeviceEventBuilder setAppBuild(final String appBuild) {
            this.appBuild = appBuild;
            return this;
        }

        public SetDeviceEventBuilder setAppId(final String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Stored as the cellular address; setWifiIp stores the Wi-Fi one, and build() nests both
         * under "ip".
         */
        public SetDeviceEventBuilder setCellIp(final String ip) {
            this.cellIp = ip;
            return this;
        }

        public SetDeviceEventBuilder setWifiIp(final String ip) {
            this.wifiIp = ip;
            return this;
        }

        public SetDeviceEventBuilder setZone(final String zone) {
            this.zone = zone;
            return this;
        }

        public SetDeviceEventBuilder setImei(final String imei) {
            this.imei = imei;
            return this;
        }

        public SetDeviceEventBuilder setImsi(final String imsi) {
            this.imsi = imsi;
            return this;
        }

        public SetDeviceEventBuilder setMac(final String mac) {
            this.mac = mac;
            return this;
        }

        /**
         * Each call creates fresh ObjectNodes from the builder's current values, so calling it
         * twice yields two independent payloads.
         */
        public SetDeviceEvent build() {
            final JsonNodeFactory factory = JsonNodeFactory.instance;
            final ObjectNode payload = new ObjectNode(factory);
            final ObjectNode device = new ObjectNode(factory);
            // These device fields are only null-checked, so an empty string is still sent; for
            // example, setModel("") produces "model": "".
            if (country != null) {
                device.put("country", country);
            }
            if (lang != null) {
                device.put("lang", lang);
            }
            if (model != null) {
                device.put("model", model);
            }
            if (osVersion != null) {
                device.put("os_ver", osVersion);
            }
            if (mcc != null) {
                device.put("mcc", mcc);
            }
            if (mnc != null) {
                device.put("mnc", mnc);
            }
            if (countryCode != null) {
                device.put("cc", countryCode);
            }
            if (imei != null) {
                device.put("imei", imei);
            }
            if (imsi != null) {
                device.put("imsi", imsi);
            }
            if (mac != null) {
                device.put("mac", mac);
            }
            // The "device" object is attached only when at least one of the ten device fields was
            // set, so no empty object is sent.
            if (device.size() > 0) {
                payload.set("device", device);
            }

            // The mute flag is inverted into a notify preference: setMessagesMuted(true) yields
            // {"pref":{"notify":{"message":false}}}.
            if (messagesMuted != null) {
                final ObjectNode preferences = new ObjectNode(factory);
                final ObjectNode notify = new ObjectNode(factory);
                notify.put("message", !messagesMuted);
                preferences.set("notify", notify);
                payload.set("pref", preferences);
            }

            if (msisdnIsVip != null) {
                payload.put("msisdn_is_vip", msisdnIsVip);
            }

            // A String such as "true" is written as a JSON string, and a Boolean as a JSON
            // boolean.
            if (disabled != null) {
                if (disabled instanceof Boolean) {
                    payload.put("disabled", (Boolean) disabled);
                } else if (disabled instanceof String) {
                    payload.put("disabled", (String) disabled);
                }
            }
            if (os != null) {
                payload.put("os", os);
            }
            if (pushType != null) {
                payload.put("ptype", pushType);
            }
            // TextUtils.isEmpty treats both null and "" as absent here, unlike the null-only
            // checks elsewhere in build(). The same push id is written under two keys, "push_id"
            // and "push_fid".
            if (!TextUtils.isEmpty(pushId)) {
                payload.put("push_id", pushId);
                payload.put("push_fid", pushId);
            }
            if (!TextUtils.isEmpty(appId)) {
                payload.put("app_id", appId);
            }
            if (timezone != null) {
                payload.put("tz", timezone);
            }
            // Uses the same null-or-empty rule as the push id, and the user id below is checked
            // the same way and sent under "id".
            if (!TextUtils.isEmpty(deviceId)) {
                payload.put("dev_id", deviceId);
            }
            if (signinType != null) {
                payload.put("signin_type", signinType);
            }
            if (!TextUtils.isEmpty(userId)) {
                payload.put("id", userId);
            }
            if (appVersion != null) {
                payload.put("app_ver", appVersion);
            }
            if (appBuild != null) {
                payload.put("app_build", appBuild);
            }

            if (zone != null) {
                payload.put("zone", zone);
            }

            if (wifiIp != null || cellIp != null) {
                final ObjectNode ips = new ObjectNode(factory);
                if (wifiIp != null) {
                    ips.put("wifi", wifiIp);
                }
                if (cellIp != null) {
                    ips.put("cell", cellIp);
                }
                payload.set("ip", ips);
            }

            return new SetDeviceEvent(payload);
        }
    }
}
