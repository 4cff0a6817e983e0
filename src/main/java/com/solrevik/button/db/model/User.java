/*
 * Holds one user row as a greenDAO-style entity: nullable column fields, plain getters and
 * setters, and a session-bound DAO used by delete, update and refresh, which need a prior
 * __setDaoSession call with a non-null session. Alias accessors read or write the same fields
 * under other names, such as getPhone for phoneNumber, getAvatarId for externalAvatarId and
 * getSequence for seq. Derived values are computed on each call, not stored: the display name
 * falls back from full name to nickname to msisdn or phone number, the token falls back to seq,
 * and the is-style helpers read null flags as false.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.UserItemDao;

import java.util.Date;


/**
 * A user known to the app (the signed-in user has mainUser set). Table "USER_ITEM".
 */
public class User {

    private Long id;
    private String identifier;
    private String seq;
    private String firstName;
    private String lastName;
    private String nickname;
    private String msisdn;
    private String phoneNumber;
    private String avatarBucket;
    private String avatarUrl;
    private String externalAvatarId;
    /**
     * Flags and codes are boxed, so null means no value; only getMainUser, isMainUser, getSelf,
     * isContact and isFriend turn null into false, while the plain getters return null as stored.
     */
    private Boolean active;
    /**
     * Dates are mutable java.util.Date objects and the getters and setters pass the same
     * reference, so changing a returned Date changes this entity.
     */
    private Date deletedAt;
    /**
     * isHidden and isOnline each have a boxed setter (setIsHidden, setIsOnline) and a primitive
     * one (setHidden, setOnline) that write the same field.
     */
    private Boolean isHidden;
    private Boolean isOnline;
    private Date lastSeen;
    /**
     * prefLastSeen is also reached through getLastSeenVisible, setLastSeen(Boolean) and
     * setShowLastSeen.
     */
    private Boolean prefLastSeen;
    /**
     * state, status and userState are three separate Integer columns; setStatus(String) writes
     * none of them.
     */
    private Integer state;
    private Integer status;
    private String statusMessage;
    private Date timestamp;
    private Integer userState;
    /**
     * Read through getMainUser or isMainUser, which both treat null as false; setMainUser stores
     * the value as given, null included.
     */
    private Boolean mainUser;
    private Integer relationType;
    private Integer contactType;
    private Integer contactId;
    private Boolean blocked;
    private Boolean contact;
    private Boolean deleted;
    private Boolean registered;
    /**
     * Latitude and longitude are also written by setLocationX and setLocationY.
     */
    private Double latitude;
    private Double longitude;
    private Boolean locationOn;
    private Boolean locationEnabled;
    private String email;
    private String birthday;
    private String gender;
    private String coverId;
    private String liveIn;
    private String majorIn;
    private String relationship;
    private String studiedAt;
    private String worksAs;
    private String worksAt;
    private Boolean showBirthday;
    private Boolean showGender;
    private Boolean showLiveIn;
    private Boolean showRelationship;
    private Integer banStatus;
    private Integer contactStatus;
    private Integer friendType;
    private Integer userType;
    private Boolean fullProfile;
    private Boolean synced;
    private Boolean visible;
    /**
     * May be null; getToken then falls back to seq, so a stored null does not surface through that
     * getter while seq is set.
     */
    private String token;
    private Boolean initialized;
    private Boolean phonesLoaded;
    private String alias;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient UserItemDao myDao;

    /**
     * The no-arg constructor leaves every field null and the entity detached.
     */
    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field order exactly; with dozens of String, Boolean and Integer
     * parameters side by side, a swapped pair still compiles and writes the wrong columns, so any
     * column added or moved must be mirrored here and in each call.
     */
    public User(Long id, String identifier, String seq, String firstName, String lastName, String nickname, String msisdn, String phoneNumber, String avatarBucket, String avatarUrl, String externalAvatarId, Boolean active, Date deletedAt, Boolean isHidden, Boolean isOnline, Date lastSeen, Boolean prefLastSeen, Integer state, Integer status, String statusMessage, Date timestamp, Integer userState, Boolean mainUser, Integer relationType, Integer contactType, Integer contactId, Boolean blocked, Boolean contact, Boolean deleted, Boolean registered, Double latitude, Double longitude, Boolean locationOn, Boolean locationEnabled, String email, String birthday, String gender, String coverId, String liveIn, String majorIn, String relationship, String studiedAt, String worksAs, String worksAt, Boolean showBirthday, Boolean showGender, Boolean showLiveIn, Boolean showRelationship, Integer banStatus, Integer contactStatus, Integer friendType, Integer userType, Boolean fullProfile, Boolean synced, Boolean visible, String token, Boolean initialized, Boolean phonesLoaded, String alias) {
        this.id = id;
        this.identifier = identifier;
        this.seq = seq;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.msisdn = msisdn;
        this.phoneNumber = phoneNumber;
        this.avatarBucket = avatarBucket;
        this.avatarUrl = avatarUrl;
        this.externalAvatarId = externalAvatarId;
        this.active = active;
        this.deletedAt = deletedAt;
        this.isHidden = isHidden;
        this.isOnline = isOnline;
        this.lastSeen = lastSeen;
        this.prefLastSeen = prefLastSeen;
        this.state = state;
        this.status = status;
        this.statusMessage = statusMessage;
        this.timestamp = timestamp;
        this.userState = userState;
        this.mainUser = mainUser;
        this.relationType = relationType;
        this.contactType = contactType;
        this.contactId = contactId;
        this.blocked = blocked;
        this.contact = contact;
        this.deleted = deleted;
        this.registered = registered;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationOn = locationOn;
        this.locationEnabled = locationEnabled;
        this.email = email;
        this.birthday = birthday;
        this.gender = gender;
        this.coverId = coverId;
        this.liveIn = liveIn;
        this.majorIn = majorIn;
        this.relationship = relationship;
        this.studiedAt = studiedAt;
        this.worksAs = worksAs;
        this.worksAt = worksAt;
        this.showBirthday = showBirthday;
        this.showGender = showGender;
        this.showLiveIn = showLiveIn;
        this.showRelationship = showRelationship;
        this.banStatus = banStatus;
        this.contactStatus = contactStatus;
        this.friendType = friendType;
        this.userType = userType;
        this.fullProfile = fullProfile;
        this.synced = synced;
        this.visible = visible;
        this.token = token;
        this.initialized = initialized;
        this.phonesLoaded = phonesLoaded;
        this.alias = alias;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both references change together; passing null detaches the entity so delete, update and
        // refresh throw DaoException.
        myDao = daoSession != null ? daoSession.getUserItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAvatarBucket() {
        return avatarBucket;
    }

    public void setAvatarBucket(String avatarBucket) {
        this.avatarBucket = avatarBucket;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getExternalAvatarId() {
        return externalAvatarId;
    }

    public void setExternalAvatarId(String externalAvatarId) {
        this.externalAvatarId = externalAvatarId;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Returns the last-seen time; whether it is shown to others is the separate prefLastSeen flag.
     */
    public Date getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(Date lastSeen) {
        this.lastSeen = lastSeen;
    }

    public Boolean getPrefLastSeen() {
        return prefLastSeen;
    }

    public void setPrefLastSeen(Boolean prefLastSeen) {
        this.prefLastSeen = prefLastSeen;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getUserState() {
        return userState;
    }

    public void setUserState(Integer userState) {
        this.userState = userState;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Boolean getLocationOn() {
        return locationOn;
    }

    public void setLocationOn(Boolean locationOn) {
        this.locationOn = locationOn;
    }

    public Boolean getLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(Boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getLiveIn() {
        return liveIn;
    }

    public void setLiveIn(String liveIn) {
        this.liveIn = liveIn;
    }

    public String getMajorIn() {
        return majorIn;
    }

    public void setMajorIn(String majorIn) {
        this.majorIn = majorIn;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getStudiedAt() {
        return studiedAt;
    }

    public void setStudiedAt(String studiedAt) {
        this.studiedAt = studiedAt;
    }

    public String getWorksAs() {
        return worksAs;
    }

    public void setWorksAs(String worksAs) {
        this.worksAs = worksAs;
    }

    public String getWorksAt() {
        return worksAt;
    }

    public void setWorksAt(String worksAt) {
        this.worksAt = worksAt;
    }

    public Boolean getShowBirthday() {
        return showBirthday;
    }

    public void setShowBirthday(Boolean showBirthday) {
        this.showBirthday = showBirthday;
    }

    public Boolean getShowGender() {
        return showGender;
    }

    public void setShowGender(Boolean showGender) {
        this.showGender = showGender;
    }

    public Boolean getShowLiveIn() {
        return showLiveIn;
    }

    public void setShowLiveIn(Boolean showLiveIn) {
        this.showLiveIn = showLiveIn;
    }

    public Boolean getShowRelationship() {
        return showRelationship;
    }

    public void setShowRelationship(Boolean showRelationship) {
        this.showRelationship = showRelationship;
    }

    public Integer getBanStatus() {
        return banStatus;
    }

    public void setBanStatus(Integer banStatus) {
        this.banStatus = banStatus;
    }

    public Integer getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(Integer contactStatus) {
        this.contactStatus = contactStatus;
    }

    public Integer getFriendType() {
        return friendType;
    }

    public void setFriendType(Integer friendType) {
        this.friendType = friendType;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Boolean getFullProfile() {
        return fullProfile;
    }

    public void setFullProfile(Boolean fullProfile) {
        this.fullProfile = fullProfile;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /** The user's key on the legacy server: the stored token, else the sequence it was given (UserProcessor sets only that). */
    public String getToken() {
        // Example: token null and seq "42" gives "42"; token "t" gives "t" whatever seq holds.
        // Calling setToken(null) therefore does not make this return null while seq is set.
        return token != null ? token : seq;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(Boolean initialized) {
        this.initialized = initialized;
    }

    public Boolean getPhonesLoaded() {
        return phonesLoaded;
    }

    public void setPhonesLoaded(Boolean phonesLoaded) {
        this.phonesLoaded = phonesLoaded;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast with DaoException when detached, before myDao would be dereferenced.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Only myDao is tested; it is set together with daoSession in __setDaoSession.
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
    }


    public Boolean getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    /**
     * Primitive-argument twin of setIsHidden: it cannot store null, so use setIsHidden to clear
     * the flag.
     */
    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Same as setIsOnline but with a primitive, so the stored value is not null after this call.
     */
    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public Boolean getMainUser() {
        // Does not return null despite the boxed type: null and false both give false.
        return mainUser != null && mainUser;
    }

    public boolean isMainUser() {
        // Same result as getMainUser, as a primitive for condition checks.
        return mainUser != null && mainUser;
    }

    public void setMainUser(Boolean mainUser) {
        this.mainUser = mainUser;
    }

    /** The signed-in user is the one marked as main user. */
    public Boolean getSelf() {
        // Follows getMainUser's null-as-false rule, so an entity with no mainUser value is not
        // self.
        return getMainUser();
    }

    public Boolean getContact() {
        // Returns the raw value, possibly null; isContact below folds null into false.
        return contact;
    }

    public boolean isContact() {
        return contact != null && contact;
    }

    public void setContact(Boolean contact) {
        this.contact = contact;
    }

    /** Relation type 1 marks a friend. */
    public Boolean isFriend() {
        // The null check must stay first: comparing a null Integer with 1 would unbox it and throw
        // NullPointerException. Example: 1 gives true, 2 or null gives false.
        return relationType != null && relationType == 1;
    }

    /** The server's user id is the identifier. */
    public String getUserId() {
        return identifier;
    }

    /**
     * Returns the same identifier as getUserId.
     */
    public String getKey() {
        return identifier;
    }

    public String getSequence() {
        return seq;
    }

    public void setSequence(String sequence) {
        // Writes the same seq field as setSeq, and so also changes what getToken returns while
        // token is null.
        this.seq = sequence;
    }

    public String getUserSeq() {
        // Another read-only alias for seq, with no matching setter.
        return seq;
    }

    /**
     * Reads and writes externalAvatarId; avatarUrl and avatarBucket are separate fields these
     * aliases leave untouched.
     */
    public String getAvatarId() {
        return externalAvatarId;
    }

    public void setAvatarId(String avatarId) {
        this.externalAvatarId = avatarId;
    }

    /**
     * Alias of getPhoneNumber; msisdn is a separate field and is not read here.
     */
    public String getPhone() {
        return phoneNumber;
    }

    public void setPhone(String phone) {
        this.phoneNumber = phone;
    }

    /** A text status; numeric status codes go through setStatus(Integer). */
    public void setStatus(String statusMessage) {
        // Overload of setStatus(Integer) that writes statusMessage, not status; a bare null
        // argument matches both overloads and does not compile, so cast it or call
        // setStatusMessage.
        this.statusMessage = statusMessage;
    }

    public Boolean getLastSeenVisible() {
        // Reads prefLastSeen, the visibility flag, not the lastSeen date.
        return prefLastSeen;
    }

    /** Whether this user shows the last seen time to others. */
    public void setLastSeen(Boolean visible) {
        // Overload of setLastSeen(Date) that writes prefLastSeen and leaves the lastSeen date
        // untouched; setLastSeen(null) is ambiguous between the two and fails to compile.
        this.prefLastSeen = visible;
    }

    public void setShowLastSeen(boolean show) {
        // Primitive variant; stores true or false, never null.
        this.prefLastSeen = show;
    }

    public void setLocationX(Double x) {
        // X maps to latitude and Y to longitude.
        this.latitude = x;
    }

    public void setLocationY(Double y) {
        this.longitude = y;
    }

    public String getFullName() {
        final StringBuilder name = new StringBuilder();
        // Blank parts are dropped after trimming. Example: first " Ann " and last "Lee" give "Ann
        // Lee"; first null and last " Lee" give "Lee"; both blank give the empty string, never
        // null.
        if (firstName != null && firstName.trim().length() > 0) {
            name.append(firstName.trim());
        }
        if (lastName != null && lastName.trim().length() > 0) {
            // The space is added only when a first name precedes, so a lone last name has no
            // leading space.
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    /** Full name, else nickname, else the phone number. */
    public String getDisplayName() {
        final String fullName = getFullName();
        // getFullName does not return null, so an empty result is the only signal to fall back.
        if (fullName.length() > 0) {
            return fullName;
        }
        // The nickname is not trimmed, so a nickname of spaces is returned as it is.
        if (nickname != null && nickname.length() > 0) {
            return nickname;
        }
        // Returns null when nickname, msisdn and phoneNumber are all missing; an empty msisdn is
        // returned as is rather than falling through to phoneNumber.
        return msisdn != null ? msisdn : phoneNumber;
    }

    public String getName() {
        // Same as getDisplayName, so it may also return null.
        return getDisplayName();
    }

    public String getUsername() {
        final String name = getDisplayName();
        // Adds two more fallbacks so the result is not null: the identifier, then the empty
        // string.
        return name != null ? name : (identifier != null ? identifier : "");
    }

    /** Stable colour slot for avatars, from the id. */
    public int getColorIndex() {
        // A null id gives slot 0. Example: id 13 gives 13 % 8 = 5, and id -13 also gives 5 because
        // the sign is dropped first.
        return id == null ? 0 : (int) (Math.abs(id) % 8);
    }

    @Override
    public String toString() {
        // Prints only a few identifying fields; status here is the numeric code, not
        // statusMessage.
        return "User[" + id + ", " + identifier + ", " + seq + ", " + firstName + ", " + lastName + ", " + status + ", " + mainUser + "]";
    }

}
