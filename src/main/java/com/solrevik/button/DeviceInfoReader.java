/*
 * Gathers locale, device model, OS release, mobile network codes, SIM country, device id and time
 * zone into one WebsocketAccess value. Each call reads them afresh and nothing is stored.
 */
package com.solrevik.button;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solrevik.button.utils.DeviceIds;
import com.solrevik.button.websocket.WebsocketAccess;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads what the websocket server is told about this device.
 */
public final class DeviceInfoReader {

    private DeviceInfoReader() {
    }

    public static WebsocketAccess readDeviceInfo(final Context context) {
        final Locale locale = Locale.getDefault();
        String mcc = null;
        String mnc = null;
        String countryCode = null;
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            final String operator = telephony.getNetworkOperator();
            // The network operator string starts with the three-digit MCC and the MNC follows, so
            // "12345" gives mcc "123" and mnc "45"; three characters or fewer leave both null.
            if (!TextUtils.isEmpty(operator) && operator.length() > 3) {
                mcc = operator.substring(0, 3);
                mnc = operator.substring(3);
            }
            countryCode = telephony.getSimCountryIso();
        }
        // With no telephony service or no SIM country, the locale's country is used, lowercased
        // like the SIM value.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = locale.getCountry().toLowerCase(Locale.US);
        }
        final TimeZone zone = TimeZone.getDefault();
        // The offset is taken at this moment, so daylight saving is included. UTC+3 is 10,800,000
        // ms, which gives 180 minutes; zones west of UTC give negative values.
        final int offsetMinutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        return new WebsocketAccess(
                locale.getCountry(),
                locale.getLanguage(),
                Build.MANUFACTURER + " " + Build.MODEL,
                "android",
                Build.VERSION.RELEASE,
                mcc,
                mnc,
                countryCode,
                DeviceIds.getDeviceId(context),
                offsetMinutes,
                zone.getID());
    }
}
