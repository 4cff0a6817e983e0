/*
 * Re-checks the stored phone numbers of local contacts against the current phone mask rules.
 * checkLocalContacts reads the rules version from PhoneMaskManager and, when a version is loaded,
 * runs updateContacts in a database transaction on the DbScheduler thread. That step loads a batch
 * of contact rows for the version, refreshes each row's phone info and writes the batch back. A
 * batch of exactly 100 rows schedules another pass.
 */
package com.solrevik.button.db;

import android.content.Context;
import android.util.Pair;

import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.callhistory.InternalContactRawQueries;
import com.jaldatro.common.logging.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalContactsChecker {
    private static final Map<String, List<Pair<String, String>>> countryPrefixes;

    static {
        countryPrefixes = new HashMap<>();
        countryPrefixes.put("RU", Collections.singletonList(new Pair<>("8XXXXXXXXXX", "7")));

        countryPrefixes.put("IT", Collections.singletonList(new Pair<>("0039XXXXXXXXXX", "39")));

        countryPrefixes.put("UA", Arrays.asList(
                new Pair<>("00380XXXXXXXXX", "380"),
                new Pair<>("0XXXXXXXXX", "380")));

        countryPrefixes.put("PK", Arrays.asList(
                new Pair<>("00923XXXXXXXXX", "923"),
                new Pair<>("03XXXXXXXXX", "923")));

        countryPrefixes.put("KG", Arrays.asList(
                new Pair<>("009967XXXXXXXX", "9967"),
                new Pair<>("009965XXXXXXXX", "9965")));

        countryPrefixes.put("KZ", Arrays.asList(
                new Pair<>("0077XXXXXXXXX", "77"),
                new Pair<>("87XXXXXXXXX", "77")));

        countryPrefixes.put("UZ", Arrays.asList(
                new Pair<>("00998XXXXXXXXX", "998"),
                new Pair<>("09XXXXXXXX", "9")));
    }

    public static String currentVersion() {
        final PhoneMaskManager maskManager = PhoneMaskManager.getInstance();
        return maskManager.getVersion();
    }

    public static void checkLocalContacts(final Context context) {
        final String currentVersion = currentVersion();
        // With no rules loaded, for example when no saved file exists, there is nothing to compare
        // against, so no work is queued.
        if (currentVersion == null) {
            Logger.debug("checkLocalContacts: no version");
            return;
        }

        DbScheduler.runInTransaction(context, () -> updateContacts(context, currentVersion));
    }

    private static void updateContacts(Context context, String currentVersion) {
        final List<ContactDetail> rawList = InternalContactRawQueries.
                searchInternalContactRaws(context, currentVersion);

        final int size = rawList.size();
        Logger.debug("checkLocalContacts: %s, %d", currentVersion, size);

        // An empty batch ends the cycle without writing anything.
        if (size > 0) {
            for (final ContactDetail contactDetail : rawList) {
                contactDetail.refreshPhoneInfo();
            }

            InternalContactRawQueries.updateInternalContactRaws(context, rawList);

            // run one more time if there are many numbers
            if (size == 100) {
                // Only a batch of exactly 100 repeats; 99 or 101 rows end the chain. The retry
                // runs 10 ms later inside its own transaction. Because checkLocalContacts is then
                // called on the worker thread with no delay, its transaction runs inline, nested
                // inside the retry's transaction.
                DbScheduler.runInTransactionDelayed(context, () -> retryCheck(context), 10L);
            }
        }
    }

    private static void retryCheck(Context context) {
        checkLocalContacts(context);
    }
}
