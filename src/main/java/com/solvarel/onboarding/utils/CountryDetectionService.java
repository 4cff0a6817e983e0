/*
 * Picks the device's market region by matching a country ISO code against the repository's
 * operating countries. It tries the mobile network first and falls back to the device locale.
 * detectRegion caches the first region found, so later calls return it without asking the system
 * again. A failed lookup is not cached, so it is retried on the next call. Each match and each
 * call that ends without a region sends a content event through the shared Analytics tracker,
 * labelled with the detection type and the ISO code.
 */
package com.solvarel.onboarding.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.solvarel.analytics.core.Analytics;
import com.solvarel.analytics.core.ContentEvent;
import com.solvarel.common.StringUtils;
import com.solvarel.common.android.view.ResourceUtils;
import com.solvarel.common.identity.MarketRegion;
import com.solvarel.localization.InMemoryCountryRepository;
import com.solvarel.veon.russia.R;

import java.util.Locale;

import static com.solvarel.common.Preconditions.requireNonNull;

public final class CountryDetectionService
{
    private final InMemoryCountryRepository countryRepository;
    /**
     * Stays null until a lookup succeeds, so detection keeps being retried until some source
     * matches.
     */
    private MarketRegion cachedRegion = null;

    public CountryDetectionService(InMemoryCountryRepository inMemoryCountryRepository)
    {
        this.countryRepository = requireNonNull(inMemoryCountryRepository, "inMemoryCountryRepository");
    }

    /**
     * Detects country appropriate to the current client, related to the known {@link MarketRegion} objects
     *
     * @return a detected {@link MarketRegion} if any
     */
    public synchronized MarketRegion detectRegion(Context context)
    {
        requireNonNull(context, "context");

        // Lookup runs only while nothing is cached, and the locale is consulted only when the
        // network gives no match.
        if(cachedRegion == null)
        {
            cachedRegion = detectRegionFromNetwork(context);
            if(cachedRegion == null)
            {
                cachedRegion = detectRegionFallback(context);
            }
        }

        // Reached with null both after a failed lookup and on every later call, so each
        // unsuccessful call reports not-detected again, with a null ISO code.
        if(cachedRegion == null)
        {
            reportDetection(context, DetectionType.NOT_DETECTED, null);
        }

        return cachedRegion;
    }

    private MarketRegion detectRegionFromNetwork(Context context)
    {
        requireNonNull(context, "context");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        MarketRegion region = null;
        String detectedIso = null;
        // The network country is used only when a mobile network entry exists and is not roaming,
        // since while roaming the reported country is that of the visited network.
        if (mobileNetworkInfo != null && !mobileNetworkInfo.isRoaming())
        {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            detectedIso = telephonyManager.getNetworkCountryIso();
            region = findRegionByCountryIso(detectedIso);
        }

        // Only a match is reported; an unknown or empty code returns null quietly so the locale
        // fallback can run.
        if (region != null)
        {
            reportDetection(context, DetectionType.NETWORK, detectedIso);
        }

        return region;
    }

    private MarketRegion detectRegionFallback(Context context)
    {
        requireNonNull(context, "context");
        return detectRegionFromLocale(context);
    }

    private MarketRegion detectRegionFromLocale(Context context)
    {
        requireNonNull(context, "context");
        // An empty locale country gives null, because findRegionByCountryIso skips null or empty
        // codes.
        String country = ResourceUtils.getLocale(context).getCountry();
        MarketRegion region = findRegionByCountryIso(country);
        if (region != null)
        {
            reportDetection(context, DetectionType.LOCALE, country);
        }

        return region;
    }

    private MarketRegion findRegionByCountryIso(String countryIso)
    {
        if (!StringUtils.isNullOrEmpty(countryIso))
        {
            // Network ISO codes come in lower case, so the code is upper-cased with a fixed
            // English locale before comparison, e.g. "ru" becomes "RU". The default locale could
            // change letters such as 'i' under Turkish rules.
            countryIso = countryIso.toUpperCase(Locale.ENGLISH);
            // Linear scan in repository order; the first region whose code is equal wins.
            for (MarketRegion region : countryRepository.getOperatingCountries())
            {
                if (countryIso.equals(region.getCountryIsoCode()))
                {
                    return region;
                }
            }
        }

        return null;
    }

    private void reportDetection(Context context, DetectionType detectionType, String detectedCountryIsoCode)
    {
        requireNonNull(context, "context");
        requireNonNull(detectionType, "detectionType");
        String contentType = context.getString(R.string.onboarding_detect_county_id);
        // The event id is built from a resource pattern filled with the detection type's value and
        // the ISO code; for not-detected the code argument is null.
        String contentId = context.getString(R.string.onboarding_detect_county_type_pattern,
                detectionType.getValue(), detectedCountryIsoCode);

        ContentEvent contentEvent = new ContentEvent(contentId, contentType);
        Analytics.INSTANCE.track(contentEvent);
    }

    /**
     * Each constant carries the string placed into the analytics event id.
     */
    private enum DetectionType
    {
        NETWORK("network"),
        LOCALE("locale"),
        NOT_DETECTED("not-detected");

        private final String mType;

        DetectionType(String type)
        {
            mType = requireNonNull(type, "detectionType");
        }

        /**
         * Returns NOT_DETECTED for an unknown or null id instead of null.
         */
        static DetectionType findById(String typeId)
        {
            for (DetectionType detectionType : values())
            {
                if (detectionType.mType.equals(typeId))
                {
                    return detectionType;
                }
            }

            return NOT_DETECTED;
        }

        String getValue()
        {
            return mType;
        }
    }
}
