/*
 * Parses a user payload from the socket and merges it into a stored or new User record, with the
 * behaviour chosen by the constructor's type code. applyUser runs inside a DbScheduler task. It
 * finds the user's seq, loads or creates the record and copies each block that is present
 * ("state", "base", "extra", "active", location, "pref", "msisdn"). It then either hands the user
 * to a UserParsedListener passed as the first param, or inserts or updates the user, syncs the
 * chat item and posts events. Type 8 works on the current user, which is cached in the currentUser
 * field across calls, and type 1 only updates users already stored. Two local flags record whether
 * the payload held only location data or only online data, so that the update can be narrowed.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.eventbus.users.BENewUsersAdded;
import com.solrevik.button.eventbus.users.BENewFriendAdded;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solvarel.PrefsModule;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.prefs.Prefs;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Date;

public class UserProcessor implements EventProcessor {

    /**
     * Fixed at construction. With 0 and 8 the seq is read directly and the profile is marked full.
     * With 1 only known users are updated and both "only" flags start set. With 2 the relation
     * type is also taken from "type".
     */
    private final int type;
    /**
     * Read by the scheduled task when it runs, not when process is called, and passed to UserStore
     * on insert and update.
     */
    private boolean notifyEnabled = true;
    /**
     * Cached on first use and reused by later calls on the same instance. For type 8 it may be
     * built here from the payload.
     */
    private User currentUser;

    public UserProcessor(int type) {
        this.type = type;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    @Override
    public void process(final Context context, final BaseEvent event, final JsonNode data, final Object... params) {

        Logger.debug("type: %d, %b", type, notifyEnabled);
        DbScheduler.post(new Runnable() {
            @Override
            public void run() {
                // The params array is captured by the task and read only when the task runs.
                applyUser(context, data, params);
            }
        });

    }

    private void applyUser(Context context, JsonNode data, Object[] params) {
        if (data == null) {
            Logger.debug("null node");
            return;
        }

        // For types other than 8, a missing current user stops processing, because later steps
        // compare against its seq.
        if (currentUser == null) {
            currentUser = UserStore.getCurrentUser();
            if (currentUser == null && this.type != 8) {
                Logger.debug("no main user");
                return;
            }
        }

        String seq;
        JsonNode node;
        // Other types read "from" unless it names the current user, in which case "seq" names the
        // other party. Example: a type 2 payload whose "from" equals the current user's seq is
        // keyed by its "seq" instead.
        if (NullSafeChecks.isAnyOf(type, 0, 8)) {
            node = data.path("seq");
        } else {
            node = data.path("from");
            if (node.isTextual() && node.asText().equals(currentUser.getSeq())) {
                node = data.path("seq");
            }
        }
        if (node.isTextual()) {
            // Trimmed, so " abc " and "abc" find the same user; a value of only whitespace becomes
            // empty and stops below.
            seq = node.asText().trim();
            Logger.debug("seq: %s", seq);
        } else {
            Logger.debug("missing seq");
            return;
        }
        if (TextUtils.isEmpty(seq)) {
            return;
        }

        // For type 1 both flags start set and are cleared as other parts of the profile arrive
        boolean isOnlineOnly = this.type == 1;
        boolean isLocationOnly = this.type == 1;

        User user;
        // A new current user with user type 2 is built only when none was found in storage;
        // otherwise the cached one is updated in place.
        if (this.type == 8) {
            if (currentUser == null) {
                currentUser = new User();
                currentUser.setUserType(2);
                currentUser.setSeq(seq);
                currentUser.setIdentifier(seq); // its key, as the other users' (their seq)
            }
            user = currentUser;
        } else {
            // Unknown users are created with relation type 0, except under type 1, which refuses
            // to create them.
            user = UserStore.findByIdentifier(context, seq);
            if (user == null) {
                if (this.type == 1) {
                    Logger.warn("SET: User set for empty user");
                    return;
                }
                user = new User();
                user.setRelationType(0);
                user.setSeq(seq);
                user.setIdentifier(seq);
            }
        }

        node = data.path("state");
        if (!node.isMissingNode()) {
            JsonNode its;
            // "online" sets the online flag. Any other value clears it and, if the value converts
            // to a non-zero long, becomes the last-seen time in epoch milliseconds. Example: "0"
            // clears online but keeps the old last-seen date.
            if (!(its = node.path("last_seen")).isMissingNode()) {
                if (its.isTextual() && its.textValue().equalsIgnoreCase("online")) {
                    user.setOnline(true);
                } else {
                    user.setOnline(false);
                    if (its.canConvertToLong()) {
                        long time = its.asLong();
                        if (time != 0) {
                            user.setLastSeen(new Date(time));
                        }
                    }
                }
                // last_seen counts as online data, so it clears only the location-only flag.
                isLocationOnly = false;
            }

            if ((its = node.path("status")).isTextual()) {
                String statusText = its.asText();
                if (statusText != null) {
                    user.setStatus(statusText);
                    isLocationOnly = false;
                    isOnlineOnly = false;
                }
            }

            // location_off is applied only when the payload concerns the current user, and it is
            // also written to the LOCATION_ENABLED preference.
            if (seq.equals(currentUser.getSeq())) {
                its = node.path("location_off");
                if (its.isBoolean()) {
                    Boolean locationOff = its.asBoolean();
                    user.setLocationEnabled(!locationOff);
                    Prefs prefs = PrefsModule.getPrefs();
                    prefs.putBoolean("LOCATION_ENABLED", !locationOff);
                }
            }
        }

        node = data.path("base");
        // A present text field replaces the stored value, and an absent or non-text field keeps
        // the old one. Any object here, even an empty one, clears both flags.
        if (node.isObject()) {
            JsonNode its = node.path("fname");
            if (its.isTextual()) {
                String fname = its.asText();
                user.setFirstName(fname == null ? "" : fname);
            }
            its = node.path("lname");
            if (its.isTextual()) {
                String lname = its.asText();
                user.setLastName(lname == null ? "" : lname);
            }
            its = node.path("avatar_id");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setAvatarId(stringValue);
                }
            }
            its = node.path("avatar_bucket");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setAvatarBucket(stringValue);
                }
            }

            its = node.path("cover_id");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setCoverId(stringValue);
                }
            }
            isLocationOnly = false;
            isOnlineOnly = false;
        }

        node = data.path("extra");
        // Same rule as "base": present text fields overwrite, others are kept, and the object
        // clears both flags.
        if (node.isObject()) {
            JsonNode its = node.path("live_in");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setLiveIn(stringValue);
                }
            }
            its = node.path("studied_at");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setStudiedAt(stringValue);
                }
            }
            its = node.path("major_in");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setMajorIn(stringValue);
                }
            }

            its = node.path("gender");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setGender(stringValue);
                }
            }
            its = node.path("relationship");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setRelationship(stringValue);
                }
            }
            its = node.path("birthday");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setBirthday(stringValue);
                }
            }
            its = node.path("works_at");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setWorksAt(stringValue);
                }
            }
            its = node.path("works_as");
            if (its.isTextual()) {
                String stringValue = its.asText();
                if (stringValue != null) {
                    user.setWorksAs(stringValue);
                }
            }
            isLocationOnly = false;
            isOnlineOnly = false;
        }

        {
            node = data.path("active");
            if (node.isTextual()) {
                String banStatus = node.asText();
                if (banStatus != null) {
                    // Unknown values map to null, so an unrecognised "active" string also replaces
                    // the stored ban status.
                    user.setBanStatus(mapBanStatus(banStatus));
                }
                isLocationOnly = false;
                isOnlineOnly = false;
            }
        }

        // Reads the location nested inside "state"; the state block above leaves it alone.
        node = data.path("state").path("location");
        if (node.isArray()) {
            // Two entries set the coordinates, and a non-number entry becomes 0. Example: [10.5,
            // "x"] stores x 10.5 and y 0. Other lengths leave the coordinates as they were, except
            // that an empty array under type 1 turns location off.
            if (node.size() == 2) {
                JsonNode jx = node.get(0);
                double x = jx != null && jx.isNumber() ? jx.asDouble() : 0;
                JsonNode jy = node.get(1);
                double y = jy != null && jy.isNumber() ? jy.asDouble() : 0;

                user.setLocationEnabled(true);
                user.setLocationX(x);
                user.setLocationY(y);
            }
            if (this.type == 1 && node.size() == 0) {
                user.setLocationEnabled(false);
                user.setLocationX(null);
                user.setLocationY(null);
            }
            isOnlineOnly = false;
        } else if (node.isTextual()) {
            String location = node.asText();
            if (this.type == 1 && TextUtils.isEmpty(location)) {
                user.setLocationEnabled(false);
                user.setLocationX(null);
                user.setLocationY(null);
            }
            isOnlineOnly = false;
        }

        node = data.path("pref");
        if (node.isObject()) {
            JsonNode jv = node.path("last_seen");
            if (jv.isBoolean()) {
                user.setShowLastSeen(jv.asBoolean());
            }
            jv = node.path("gender");
            if (jv.isBoolean()) {
                user.setShowGender(jv.asBoolean());
            }
            jv = node.path("birthday");
            if (jv.isBoolean()) {
                user.setShowBirthday(jv.asBoolean());
            }
            jv = node.path("relationship");
            if (jv.isBoolean()) {
                user.setShowRelationship(jv.asBoolean());
            }
            jv = node.path("live_in");
            if (jv.isBoolean()) {
                user.setShowLiveIn(jv.asBoolean());
            }
            // For the current user, a true email_check copies the stored EMAIL preference into
            // VERIFIED_EMAIL.
            if (this.type == 8) {
                jv = node.path("email_check");
                Logger.debug("emailCheckNode: %s", jv);

                if (jv.isBoolean() && jv.asBoolean()) {
                    final Prefs prefs = PrefsModule.getPrefs();
                    final String emailFromPrefs = prefs.getString("EMAIL", null);

                    Logger.debug("emailCheckNode: %s", emailFromPrefs);
                    prefs.putString("VERIFIED_EMAIL", emailFromPrefs);
                }
            }
            isLocationOnly = false;
            isOnlineOnly = false;
        }

        // Other users keep main user status if they already have it, and otherwise get an explicit
        // false.
        if (this.type == 8) {
            user.setMainUser(true);
        } else if (NullSafeChecks.isNotTrue(user.getMainUser())) {
            user.setMainUser(false);
        }

        // Only for type 2. A missing "type" text falls back to 1; otherwise typeCodeToInt maps the
        // code.
        if (this.type == 2) {
            node = data.path("type");
            if (node.isTextual()) {
                String userType = node.asText();
                int ut = typeCodeToInt(userType);
                user.setRelationType(ut);
            } else {
                Logger.debug("No type node");
                user.setRelationType(1);
            }
        }

        if (NullSafeChecks.isAnyOf(type, 0, 8)) {
            user.setFullProfile(true);
        }

        node = data.path("msisdn");
        if (node.isTextual()) {
            // Empty msisdn text is stored as null, not as "".
            String userType = node.asText();
            if (TextUtils.isEmpty(userType)) {
                userType = null;
            }
            user.setMsisdn(userType);
            isLocationOnly = false;
            isOnlineOnly = false;
        }

        // With a listener, the parsed user is handed over and nothing is stored, synced or posted,
        // including the type 8 publish.
        if (params != null && params.length > 0 && params[0] instanceof UserParsedListener) {
            ((UserParsedListener) params[0]).parsed(user);
            Logger.debug("OnUserParsed %s", user);
            return;

        } else if (user.getId() == null) {
            UserStore.insertUserAndNotify(context, user, notifyEnabled);
        } else {
            // The two flags let UserStore narrow the update when only online or only location data
            // arrived.
            UserStore.updateUser(context, user, notifyEnabled, isLocationOnly, isOnlineOnly);
        }

        // The chat item is resynced only when the payload held more than online or location data.
        if (!isLocationOnly && !isOnlineOnly) {
            ChatDao.syncUserItem(context, user);
        }

        // Friend events go out only for type 2 users whose relation type ends up 1. The second
        // event also requires that phones are not yet marked loaded.
        if (this.type == 2 && NullSafeChecks.isAnyOf(user.getRelationType(), 1)) {
            EventBus.getDefault().post(new BENewFriendAdded(user.getSeq()));
            if (NullSafeChecks.isNotTrue(user.getPhonesLoaded())) {
                EventBus.getDefault().post(new BENewUsersAdded(Collections.singletonList(user.getSeq())));
            }
        }

        if (this.type == 8) {
            // Publishes the cached current user, the same object that was just stored.
            UserStore.publishUser(currentUser);
        }
    }

    /**
     * Maps "canceled", "duplicate" and "banned" to 1, 2 and 3. Empty and unknown values give null.
     */
    private static Integer mapBanStatus(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        switch (value) {
            case "canceled":
                return 1;
            case "duplicate":
                return 2;
            case "banned":
                return 3;
            default:
                return null;
        }
    }

    /**
     * Example: "fre" and "hfr" both give 1, "del" gives 3, and "xyz" gives 0.
     */
    public static int typeCodeToInt(final String userType) {
        switch (userType) {
            case "del":
                return 3;
            case "fre":
                return 1;
            case "hfr":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Receives the parsed user instead of it being stored, when passed as the first element of
     * params.
     */
    public interface UserParsedListener {

        void parsed(User user);

    }

}
