/*
 * Models a user profile that Jackson reads from JSON through the annotated constructor, with a
 * second constructor for building one in code from plain strings. The person's names and the zone
 * info live in two nested value types, PersonName and LocaleInfo. Equality and hashing rest on the
 * email, falling back to the name only when the email is null.
 */
package com.solvarel.identity.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.solvarel.common.Preconditions;

public class UserProfile {
  @JsonProperty("profileId")
  private final String mVeonId;
  @JsonProperty("name")
  private final PersonName mName;
  @JsonProperty("email")
  private final String mEmail;
  @JsonProperty("localeInfo")
  private final LocaleInfo mLocaleInfo;
  @JsonProperty("jid")
  private final String mJid;
  @JsonProperty("emailVerified")
  private final boolean mIsEmailVerified;

  public UserProfile(
      @JsonProperty("profileId") String profileId,
      @JsonProperty("name") PersonName name,
      @JsonProperty("email") String email,
      @JsonProperty("localeInfo") LocaleInfo localeInfo,
      @JsonProperty("jid") String jid,
      @JsonProperty("emailVerified") boolean isEmailVerified) {
    // Each reference argument passes through Preconditions.requireNonNull, labelled with its JSON
    // property name; only the boolean flag is taken as is.
    mVeonId = Preconditions.requireNonNull(profileId, "profileId");
    mName = Preconditions.requireNonNull(name, "name");
    mEmail = Preconditions.requireNonNull(email, "email");
    mLocaleInfo = Preconditions.requireNonNull(localeInfo, "localeInfo");
    mJid = Preconditions.requireNonNull(jid, "jid");
    mIsEmailVerified = isEmailVerified;
  }

  /**
   * This constructor skips the checks of the JSON constructor, so the id, email and jid may be
   * null here. The names are wrapped as given, the email is marked unverified and the zone is
   * fixed to "UTC".
   */
  public UserProfile(final String veonId, final String givenName, final String lastName,
                     final String email, final String jid) {
    mName = new PersonName(givenName, lastName);
    mIsEmailVerified = false;
    mEmail = email;
    mLocaleInfo = new LocaleInfo("UTC");
    mVeonId = veonId;
    mJid = jid;
  }

  /**
   * Two profiles with the same non-null email are equal regardless of their names, ids, jid or
   * locale. When this email is null but the other's is set, the result is true only if the other
   * has a null name. For example, emails "a@x" and "a@x" with names Ann and Bo are equal.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final UserProfile other = (UserProfile) o;

    // Without an own email, names are compared only when the other email is missing too.
    return mEmail != null ? mEmail.equals(other.mEmail) : (other.mEmail == null &&
        mName != null) ? mName.equals(other.mName) : other.mName == null;
  }

  @Override
  public int hashCode() {
    // Follows equals: it uses the email hash when there is an email, otherwise the name hash,
    // otherwise 0, so profiles that are equal by email share a hash.
    return mEmail != null ? mEmail.hashCode() :
        (mName != null ? mName.hashCode() : 0);
  }

  public boolean isEmailVerified() {
    return mIsEmailVerified;
  }

  public String getEmail() {
    return mEmail;
  }

  /**
   * Relies on mName being set, which both constructors arrange: the JSON constructor checks it and
   * the other always creates a PersonName.
   */
  public String getGivenName() {
    return mName.getGivenName();
  }

  public String getLastName() {
    return mName.getLastName();
  }

  public String getVeonId() {
    return mVeonId;
  }

  public String getJid() {
    return mJid;
  }

  /**
   * Maps the nested "name" object with its givenName and familyName keys; either part may be null.
   */
  private static class PersonName {
    @JsonProperty("givenName")
    private final String mGivenName;

    @JsonProperty("familyName")
    private final String mLastName;

    PersonName(
        @JsonProperty("givenName") final String givenName,
        @JsonProperty("familyName") final String lastName) {
      mGivenName = givenName;
      mLastName = lastName;
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      final PersonName other = (PersonName) o;
      return (mGivenName != null ? mGivenName.equals(other.mGivenName) : other.mGivenName == null) &&
          (mLastName != null ? mLastName.equals(other.mLastName) : other.mLastName == null);
    }

    @Override
    public int hashCode() {
      // Hashes the given name, or the last name only when the given name is null. Equal names
      // still hash alike because equals requires both parts to match.
      return mGivenName != null ? mGivenName.hashCode() :
          (mLastName != null ? mLastName.hashCode() : 0);
    }

    String getGivenName() {
      return mGivenName;
    }

    String getLastName() {
      return mLastName;
    }
  }

  /**
   * Holds the zoneInfo string of the nested localeInfo object. No getter exposes it, and
   * UserProfile.equals does not compare it.
   */
  private static class LocaleInfo {
    @JsonProperty("zoneInfo")
    private String mZoneInfo;

    LocaleInfo(@JsonProperty("zoneInfo") final String zoneInfo) {
      mZoneInfo = Preconditions.requireNonNull(zoneInfo, "zoneInfo");
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      final LocaleInfo other = (LocaleInfo) o;
      return mZoneInfo != null ? mZoneInfo.equals(other.mZoneInfo)
          : other.mZoneInfo == null;
    }

    @Override
    public int hashCode() {
      return mZoneInfo != null ? mZoneInfo.hashCode() : 0;
    }
  }
}
