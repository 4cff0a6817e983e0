/*
 * Builds a SET_USER payload for profile, state and preference changes. Setters store values, and
 * the setters for name, email and status also record a field key in invalidFields when given null.
 * build() groups name and image ids under "base", location and status under "state", and last-seen
 * under "pref", and adds email, registration and operator fields at the top level. buildEmpty()
 * gives an event with no fields, which getEmpty() then reports.
 */
package com.solrevik.button.websocket.events;

import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solvarel.PrefsModule;

import java.util.HashSet;
import java.util.Set;

public class SetUserEvent extends BaseEvent {

    /**
     * Computed once from the payload size; because build() always writes "from", only buildEmpty()
     * produces an event where this is true.
     */
    private final boolean empty;

    private SetUserEvent(final ObjectNode payload) {
        super(EventTypes.SET_USER, payload);
        empty = payload.size() == 0;
    }

    public boolean getEmpty() {
        return empty;
    }

    public static class SetUserEventBuilder {
        private String firstName;
        private String lastName;
        private String email;
        private String status;
        private String coverId, avatarId, avatarBucket;
        private String from;
        /**
         * Collects the JSON keys of fields that were explicitly set to null; build() consults it
         * so that "status" is sent as an empty string instead of being omitted.
         */
        private Set<String> invalidFields = new HashSet<>();
        private Pair<Double, Double> location;
        /**
         * Kept separate from location so that build() can tell "never touched" (nothing sent) from
         * "explicitly cleared" (an empty array sent).
         */
        private boolean locationCleared;
        private Boolean locationOff;
        private boolean registering = false;
        private Boolean lastSeen;
        private String opco;
        private String opcoStatus;

        public SetUserEventBuilder setOpcoStatus(String opcoStatus) {
            this.opcoStatus = opcoStatus;
            return this;
        }

        public SetUserEventBuilder setOpco(String opco) {
            this.opco = opco;
            return this;
        }

        /**
         * This is one-way: no setter turns the flag off again on the same builder.
         */
        public SetUserEventBuilder setRegistering() {
            this.registering = true;
            return this;
        }

        public SetUserEventBuilder setFrom(final String from) {
            this.from = from;
            return this;
        }

        public SetUserEventBuilder setFirstName(final String firstName) {
            this.firstName = firstName;
            // A null argument both clears the value and marks "fname" as explicitly removed;
            // build() still writes nothing for a null first name.
            if (firstName == null) {
                invalidFields.add("fname");
            }
            return this;
        }

        public SetUserEventBuilder setLastName(final String lastName) {
            this.lastName = lastName;
            if (lastName == null) {
                invalidFields.add("lname");
            }
            return this;
        }

        public SetUserEventBuilder setEmail(final String email) {
            this.email = email;
            if (email == null) {
                invalidFields.add("email");
            }
            return this;
        }

        public SetUserEventBuilder setStatus(final String status) {
            this.status = status;
            // Status differs from the name fields: a null here makes build() send "status": ""
            // under "state".
            if (status == null) {
                invalidFields.add("status");
            }
            return this;
        }

        /**
         * Stored as a pair and later sent as a two-element array [latitude, longitude], for
         * example [59.9, 10.7].
         */
        public SetUserEventBuilder setLocation(final double latitude, final double longitude) {
            this.location = new Pair<>(latitude, longitude);
            return this;
        }

        public SetUserEventBuilder setAvatarId(final String avatarId) {
            this.avatarId = avatarId;
            return this;
        }

        public SetUserEventBuilder setAvatarBucket(final String avatarBucket) {
            this.avatarBucket = avatarBucket;
            return this;
        }

        public SetUserEventBuilder setCoverId(final String avatarId) {
            this.coverId = avatarId;
            return this;
        }

        /**
         * If setLocation is called afterwards, the new location is sent, because build() checks
         * location before the cleared flag.
         */
        public SetUserEventBuilder clearLocation() {
            this.location = null;
            this.locationCleared = true;
            return this;
        }

        public SetUserEventBuilder setLocationOff(final boolean locationOff) {
            this.locationOff = locationOff;
            return this;
        }

        public SetUserEventBuilder setLastSeen(boolean lastSeen) {
            this.lastSeen = lastSeen;
            return this;
        }

        public SetUserEvent buildEmpty() {
            final JsonNodeFactory factory = JsonNodeFactory.instance;
            final ObjectNode payload = new ObjectNode(factory);
            return new SetUserEvent(payload);
        }

        public boolean isEmpty() {
            return location != null
                    && firstName == null
                    && lastName == null
                    && email == null
                    && avatarId == null
                    && avatarBucket == null
                    && coverId == null
                    && invalidFields.isEmpty()
                    && status == null
                    && locationOff == null
                    && lastSeen == null;
        }

        public SetUserEvent build() {
            final JsonNodeFactory factory = JsonNodeFactory.instance;
            final ObjectNode payload = new ObjectNode(factory);
            // Written unconditionally, so the key is present even when setFrom was never called.
            payload.put("from", from);

            final ObjectNode base = new ObjectNode(factory);
            if (firstName != null) {
                base.put("fname", firstName);
            }
            if (lastName != null) {
                base.put("lname", lastName);
            }
            if (avatarId != null) {
                base.put("avatar_id", avatarId);
            } else if (invalidFields.contains("avatar_id")) {
                // if avatar deleted - set it 'just null'
                base.put("avatar_id", "");
            }
            if (avatarBucket != null) {
                base.put("avatar_bucket", avatarBucket);
            } else if (invalidFields.contains("avatar_bucket")) {
                // if avatar bucket deleted - set it 'just null'
                base.put("avatar_bucket", "");
            }
            if (coverId != null) {
                base.put("cover_id", coverId);
            } else if (invalidFields.contains("cover_id")) {
                // if cover deleted - set it 'just null'
                base.put("cover_id", "");
            }
            if (base.size() > 0) {
                payload.set("base", base);
            }

            // A null or empty email is not sent, even though setEmail(null) marks "email" in
            // invalidFields.
            if (!TextUtils.isEmpty(email)) {
                payload.put("email", email);
            }

            final ObjectNode state = new ObjectNode(factory);
            if (location != null) {
                final ArrayNode locationJson = new ArrayNode(factory);
                locationJson.add(location.first);
                locationJson.add(location.second);
                state.set("location", locationJson);
            } else if (locationCleared) {
                // An empty array marks the location as removed; if no location was ever set or
                // cleared, "location" is omitted.
                state.set("location", new ArrayNode(factory));
            }
            if (locationOff != null) {
                state.put("location_off", !locationOff);
            }
            if (status != null) {
                state.put("status", status);
            } else if (invalidFields.contains("status")) {
                // if status deleted - set it 'just null'
                state.put("status", "");
            }
            // As with "base", the "state" object is attached only when something was put into it.
            if (state.size() > 0) {
                payload.set("state", state);
            }

            if (lastSeen != null) {
                final ObjectNode pref = new ObjectNode(factory);
                pref.put("last_seen", lastSeen);
                payload.set("pref", pref);
            }

            if (registering) {
                // The preference read runs under the class lock, so it is serialized with any
                // other code that locks SetUserEvent.class. "just_registered" is added only while
                // the stored FIRST_SET_USER flag is false or absent.
                synchronized (SetUserEvent.class) {
                    if (!PrefsModule.getPrefs().getBoolean("FIRST_SET_USER", false)) {
                        payload.put("just_registered", true);
                    }
                }
            }

            if (opcoStatus != null) {
                payload.put("opco_status", opcoStatus);
            }
            if (opco != null) {
                payload.put("opco", opco);
            }

            return new SetUserEvent(payload);
        }
    }
}
