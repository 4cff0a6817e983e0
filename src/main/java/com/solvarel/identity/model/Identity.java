/*
 * Holds a user's identity record: names, email, phone parts, verification and status flags,
 * session and profile ids, and an optional location flag. The constructor derives fullName from
 * the first and last name, and the phone getters build combined and '+'-prefixed strings from
 * countryCode and phoneNumber on each call. IdentityBuilder collects the same values, and build()
 * passes them to the constructor and then sets locationEnabled, the only field written after
 * construction. toBuilder() copies the fields back, so a changed copy can be made.
 */
package com.solvarel.identity.model;

import com.solvarel.common.StringUtils;

public class Identity {

    private final String phoneNumber;
    private final String countryCode;
    private final String email;
    private final boolean emailVerified;
    private final String firstName;
    private final String lastName;
    private final String note;
    private final boolean phoneVerified;
    /**
     * This field is derived, never passed in: it comes from joinNames of the first and last name
     * and, being a StringBuilder result, is never null.
     */
    private final String fullName;
    private final String profileId;
    private final String sessionId;
    private final boolean active;
    private final boolean primary;
    private final String jid;
    /** The user's location sharing setting; null when the identity does not say. */
    private Boolean locationEnabled;

    /**
     * The parameter order differs from the field order: first and last name, email and its flag,
     * phone number and country code, note, phone flag, ids, status flags, then jid.
     * locationEnabled is not a parameter and stays null unless build() sets it.
     */
    public Identity(String firstName, String lastName, String email, boolean emailVerified, String phoneNumber, String countryCode, String note, boolean phoneVerified, String profileId, String sessionId, boolean active, boolean primary, String jid) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.email = email;
        this.emailVerified = emailVerified;
        this.firstName = firstName;
        this.lastName = lastName;
        this.note = note;
        this.phoneVerified = phoneVerified;
        this.fullName = joinNames(firstName, lastName);
        this.profileId = profileId;
        this.sessionId = sessionId;
        this.active = active;
        this.primary = primary;
        this.jid = jid;
    }

    /**
     * Empty identity: every string is null and every flag false except phoneVerified, which is
     * true; fullName comes from joinNames(null, null).
     */
    public Identity() {
        this.phoneNumber = null;
        this.countryCode = null;
        this.email = null;
        this.emailVerified = false;
        this.firstName = null;
        this.lastName = null;
        this.note = null;
        this.phoneVerified = true;
        this.fullName = joinNames(null, null);
        this.profileId = null;
        this.sessionId = null;
        this.active = false;
        this.primary = false;
        this.jid = null;

    }

    /**
     * Joins the non-blank name parts, adding a single space only when both parts are present. For
     * example, "Ann" and "Lee" give "Ann Lee"; "Ann" with a blank last name gives "Ann"; a blank
     * first name with "Lee" gives "Lee". Parts are appended as given, without trimming.
     */
    private static String joinNames(String firstName, String lastName) {
        StringBuilder displayNameBuilder = new StringBuilder();

        boolean firstNameNotBlank = !StringUtils.isBlank(firstName);
        if (firstNameNotBlank) {
            displayNameBuilder.append(firstName);
        }

        if (!StringUtils.isBlank(lastName)) {
            if (firstNameNotBlank) {
                displayNameBuilder.append(' ');
            }
            displayNameBuilder.append(lastName);
        }

        return displayNameBuilder.toString();
    }


    /**
     * locationEnabled is left out of this comparison, so two identities that differ only in that
     * flag are equal. fullName is compared even though it follows from the names.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Identity that = (Identity) o;

        if (note != null ? !note.equals(that.note) : that.note != null) return false;
        if (jid != null ? !jid.equals(that.jid) : that.jid != null) return false;
        if (phoneVerified != that.phoneVerified) return false;
        if (active != that.active) return false;
        if (primary != that.primary) return false;
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (emailVerified != that.emailVerified) return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (fullName != null ? !fullName.equals(that.fullName) : that.fullName != null) return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) return false;
        if (phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null)
            return false;
        if (profileId != null ? !profileId.equals(that.profileId) : that.profileId != null)
            return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields that equals checks, leaving out countryCode, fullName and
        // locationEnabled. Equal identities therefore always get equal hashes, while identities
        // that differ only in country code collide.
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (phoneVerified ? 1 : 0);
        result = 31 * result + (emailVerified ? 1 : 0);

        result = 31 * result + (profileId != null ? profileId.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (primary ? 1 : 0);
        result = 31 * result + (jid != null ? jid.hashCode() : 0);

        return result;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public String getLastName() {
        return lastName;
    }

    public CharSequence getPhoneNumber() {
        return phoneNumber;
    }

    public String getNote() {
        return note;
    }

    public CharSequence getCountryCode() {
        return countryCode;
    }

    public String getJid() {
        return jid;
    }

    /**
     * Returns null when the builder never set the flag, and always returns null for identities
     * made by the public constructors.
     */
    public Boolean getLocationEnabled() {
        return locationEnabled;
    }

    /**
     * For example, a countryCode of "44" gives "+44", "+44" is returned unchanged, and a null code
     * gives "".
     */
    public CharSequence getFormattedCountryCode() {
        return withPlus(countryCode);
    }

    /**
     * Concatenates the country code and the number with no separator, skipping blank parts. No '+'
     * is added, so a code stored without one stays without. For example, "+44" and "123" give
     * "+44123", and when both parts are blank the result is "".
     */
    public CharSequence getFullPhone() {
        final StringBuilder fullNameBuilder = new StringBuilder();
        if (!StringUtils.isBlank(countryCode)) {
            fullNameBuilder.append(countryCode);
        }
        if (!StringUtils.isBlank(phoneNumber)) {
            fullNameBuilder.append(phoneNumber);
        }
        return fullNameBuilder.toString();
    }

    /**
     * Works like getFullPhone but removes every '+' from the country code, because String.replace
     * replaces all occurrences. The number is appended unchanged, so any '+' in it remains. For
     * example, "+44" and "123" give "44123".
     */
    public CharSequence getFullPhoneDigits() {
        final StringBuilder fullNameBuilder = new StringBuilder();
        if (!StringUtils.isBlank(countryCode)) {
            fullNameBuilder.append(countryCode.replace("+", ""));
        }
        if (!StringUtils.isBlank(phoneNumber)) {
            fullNameBuilder.append(phoneNumber);
        }
        return fullNameBuilder.toString();
    }

    /**
     * Adds a leading '+' to getFullPhone's result when it is missing. For example, "44" and "123"
     * give "+44123". When both parts are blank, getFullPhone yields "" and withPlus keeps it "".
     */
    public String getFormattedPhone() {
        return withPlus(getFullPhone());
    }

    public String getProfileId() {
        return profileId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Prints only the full name, email and jid, with the name unquoted; phone, note, ids and flags
     * are omitted.
     */
    @Override
    public String toString() {
        return "Identity{" +
                "name=" + fullName +
                ", email='" + email + '\'' +
                ", jid='" + jid + '\'' +
                '}';
    }

    // Prefixes a '+' unless already present; null or empty input yields "".
    private static String withPlus(CharSequence phone) {
        return phone != null && phone.length() > 0 ? (phone.charAt(0) != '+' ? "+" + phone.toString() : phone.toString()) : "";
    }

    /**
     * Copies each stored field, including locationEnabled, into a new builder. fullName is not
     * copied because build() recomputes it from the names.
     */
    public IdentityBuilder toBuilder() {
        final IdentityBuilder identityBuilder = new IdentityBuilder();
        identityBuilder.email = email;
        identityBuilder.emailVerified = emailVerified;
        identityBuilder.firstName = firstName;
        identityBuilder.lastName = lastName;
        identityBuilder.phoneVerified = phoneVerified;
        identityBuilder.lastName = lastName;
        identityBuilder.phoneNumber = phoneNumber;
        identityBuilder.note = note;
        identityBuilder.countryCode = countryCode;
        identityBuilder.profileId = profileId;
        identityBuilder.sessionId = sessionId;
        identityBuilder.active = active;
        identityBuilder.primary = primary;
        identityBuilder.jid = jid;
        identityBuilder.locationEnabled = locationEnabled;
        return identityBuilder;
    }

    /**
     * Mutable counterpart of Identity: unset strings stay null, unset flags stay false and
     * locationEnabled stays null. Each setter returns the builder for chaining. build() reads but
     * does not reset the fields, so calling it again yields another Identity with the same values.
     */
    public static final class IdentityBuilder {
        private String email;
        private boolean emailVerified;
        private String firstName;
        private String lastName;
        private String phoneNumber;
        private String note;
        private boolean phoneVerified;
        private String countryCode;
        private String profileId;
        private String sessionId;
        private boolean active;
        private boolean primary;
        private String jid;
        private Boolean locationEnabled;

        public IdentityBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public IdentityBuilder setEmailVerified(boolean emailVerified) {
            this.emailVerified = emailVerified;
            return this;
        }

        public IdentityBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public IdentityBuilder setPhoneVerified(boolean phoneVerified) {
            this.phoneVerified = phoneVerified;
            return this;
        }

        public IdentityBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public IdentityBuilder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public IdentityBuilder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public IdentityBuilder setPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public IdentityBuilder setNote(String note) {
            this.note = note;
            return this;
        }


        public IdentityBuilder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public IdentityBuilder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public IdentityBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public IdentityBuilder setJid(String jid) {
            this.jid = jid;
            return this;
        }

        public IdentityBuilder setLocationEnabled(Boolean locationEnabled) {
            this.locationEnabled = locationEnabled;
            return this;
        }

        /**
         * Goes through the full constructor so that fullName is recomputed, then writes
         * locationEnabled directly because the constructor has no parameter for it.
         */
        public Identity build() {
            final Identity identity = new Identity(firstName, lastName, email, emailVerified, phoneNumber, countryCode, note, phoneVerified, profileId, sessionId, active, primary, jid);
            identity.locationEnabled = locationEnabled;
            return identity;

        }
    }
}
