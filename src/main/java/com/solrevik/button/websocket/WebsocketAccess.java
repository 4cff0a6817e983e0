package com.solrevik.button.websocket;

/**
 * What the websocket server is told about this device when a session starts (see
 * SetDeviceEvent): locale, network operator, model and system.
 */
public class WebsocketAccess {

    private final String country;
    private final String lang;
    private final String model;
    private final String os;
    private final String osVersion;
    private final String mcc;
    private final String mnc;
    private final String countryCode;
    private final String deviceId;
    private final int timezone;
    private final String zone;

    public WebsocketAccess(String country, String lang, String model, String os, String osVersion,
                           String mcc, String mnc, String countryCode, String deviceId,
                           int timezone, String zone) {
        this.country = country;
        this.lang = lang;
        this.model = model;
        this.os = os;
        this.osVersion = osVersion;
        this.mcc = mcc;
        this.mnc = mnc;
        this.countryCode = countryCode;
        this.deviceId = deviceId;
        this.timezone = timezone;
        this.zone = zone;
    }

    /** Country of the device locale (ISO 3166 code). */
    public String getCountry() {
        return country;
    }

    /** Language of the device locale (ISO 639 code). */
    public String getLang() {
        return lang;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /** Mobile country code of the network operator, or null without one. */
    public String getMcc() {
        return mcc;
    }

    /** Mobile network code of the network operator, or null without one. */
    public String getMnc() {
        return mnc;
    }

    /** Country of the SIM (ISO 3166 code, lower case), or of the locale without a SIM. */
    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** Offset of the device time zone from UTC now, in minutes. */
    public int getTimezone() {
        return timezone;
    }

    /** Id of the device time zone, e.g. "Europe/Moscow". */
    public String getZone() {
        return zone;
    }

    @Override
    public String toString() {
        return "WebsocketAccess[" + country + ", " + lang + ", " + model + ", " + osVersion + ", " + mcc + ", " + mnc + ", " + countryCode + ", " + timezone + "]";
    }
}
