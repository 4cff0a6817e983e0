/*
 * Entity for one chat message: wrapper fields with getters and setters, many of them reachable
 * under two or three names that share one field. Setting the date also derives displayDate, the
 * same moment cut back to midnight of its local day, and getDisplayDate recomputes it when it is
 * missing. The attached media item is loaded lazily through a DaoSession passed in by
 * __setDaoSession and keyed by mediaContentId. hasSupportedType checks the type against a fixed
 * set.
 */
package com.solrevik.button.db.model;

import com.jaldatro.common.logging.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class MessageItem {

    /**
     * Ten accepted type codes, held in a HashSet for constant-time lookup.
     */
    private static final Set<Integer> SUPPORTED_TYPES = new HashSet<>(Arrays.asList(
            0x1, 0x0,
            0x3, 0x2,
            0x5, 0xe,
            0x4, 0xf,
            0x15, 0x10));

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;

        // A null date clears date but keeps any earlier displayDate.
        if (date == null) {
            return;
        }

        // Formatting to month, day and year and parsing the result back drops the time of day, so
        // 15:42 becomes 00:00 of the same day in the default time zone. A new formatter is made on
        // each call, so no SimpleDateFormat instance is shared between threads.
        DateFormat formatDateOnly = new SimpleDateFormat("MMMM d, yyyy");
        try {
            displayDate = formatDateOnly.parse(formatDateOnly.format(date));
        } catch (ParseException e) {
            // On a parse error displayDate keeps its earlier value.
            Logger.error(e);
        }
    }

    public Date getDisplayDate() {
        // Handles objects built through the constructor with a null displayDate: the value is
        // derived from date on first read, and stays null if date is null.
        if (displayDate == null) {
            setDate(date);
        }
        return displayDate;
    }

    public void setDisplayDate(Date displayDate) {
        // Overrides the derived value; a later setDate replaces it again.
        this.displayDate = displayDate;
    }

    public Boolean getIncoming() {
        return incoming;
    }

    public void setIncoming(Boolean incoming) {
        this.incoming = incoming;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Long getChatId() {
        return chatId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getUploadState() {
        return uploadState;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getConversationId() {
        return conversationId;
    }

    public void setConversationId(Long conversationId) {
        this.conversationId = conversationId;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public MessageItem() {

    }

    /**
     * Arguments follow the first nineteen fields. displayDate is stored as given, not derived, and
     * the fields from externalId onward stay null.
     */
    public MessageItem(Long id, String text, Date date, Date displayDate, Boolean incoming, Double latitude, Double longitude, String address, Integer status, Integer type, String mediaUrl, Boolean read, String caption, Long chatId, String extra, Integer uploadState, Long senderId, Long conversationId, Long remoteId) {
        this.id = id;
        this.text = text;
        this.date = date;
        this.displayDate = displayDate;
        this.incoming = incoming;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.status = status;
        this.type = type;
        this.mediaUrl = mediaUrl;
        this.read = read;
        this.caption = caption;
        this.chatId = chatId;
        this.extra = extra;
        this.uploadState = uploadState;
        this.senderId = senderId;
        this.conversationId = conversationId;
        this.remoteId = remoteId;
    }

    public boolean hasSupportedType() {
        // A null type is looked up as null and is never found, so it returns false.
        return SUPPORTED_TYPES.contains(type);
    }

    public enum TYPE_STRINGS {
        text,
        image,
        video,
        audio,
        contacts,
        gif,
        offer,
        sticker;
    }

    private Long id;
    private String text;
    private Date date;
    private Date displayDate;
    private Boolean incoming;
    private Double latitude;
    private Double longitude;
    private String address;
    private Integer status;
    private Integer type;
    private String mediaUrl;
    private Boolean read;
    private String caption;
    private java.lang.Long chatId;
    private String extra;
    private Integer uploadState;
    private Long senderId;
    private Long conversationId;
    private Long remoteId;
    private String externalId;
    private Long targetUserId;
    private Integer category;
    private Integer subType;
    private String contentId;
    private Long mediaContentId;

    /** Used to resolve the media relation. */
    private transient com.solrevik.button.db.model.dao.DaoSession daoSession;
    /**
     * Cached result of the media lookup; it is returned unchanged while no session is set.
     */
    private transient MediaContentItem mediaItem;
    /**
     * The key the cache was loaded for; a different mediaContentId makes getMediaItem load again.
     */
    private transient Long mediaItem__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(com.solrevik.button.db.model.dao.DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The message id shared with the server (a UUID for messages made here). */
    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getMessageId() {
        // Reads the same field as getExternalId and getUuid, so a setUuid call changes all three.
        return externalId;
    }

    /** The same id as getExternalId: the new chat code names it uuid. */
    public String getUuid() {
        return externalId;
    }

    public void setUuid(String uuid) {
        this.externalId = uuid;
    }

    /** The user a member change or contact message is about. */
    public Long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setRecipientId(Long recipientId) {
        // Writes targetUserId, which getReceiverId and getTargetUserId also return.
        this.targetUserId = recipientId;
    }

    public Long getReceiverId() {
        return targetUserId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    /** Sticker or offer id carried by the message. */
    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /** The kind of content the message carries (its subtype). */
    public Integer getContentType() {
        // Returns subType, which only setSubType sets.
        return subType;
    }

    /** The offer id of an offer message (type 16). */
    public String getOfferId() {
        return contentId;
    }

    /** The message text (column TEXT, MessageItemDao.Properties.Content). */
    public String getContent() {
        // Reads the same field as getText; isSelectable tests this field.
        return text;
    }

    public Long getMediaContentId() {
        return mediaContentId;
    }

    public void setMediaContentId(Long mediaContentId) {
        this.mediaContentId = mediaContentId;
    }

    public Long getMediaId() {
        // getMediaId and getAttachmentId both return mediaContentId, the key that getMediaItem
        // loads.
        return mediaContentId;
    }

    public Long getAttachmentId() {
        return mediaContentId;
    }

    /** The attached media, resolved on first access; null without one. */
    public MediaContentItem getMediaItem() {
        final Long key = mediaContentId;
        // Reloads when nothing was resolved yet or when mediaContentId changed: with key 7
        // resolved, setMediaContentId(9) makes the next call load 9. A null key sets mediaItem to
        // null without a query, and because the resolved key stays null, this branch is entered
        // again on the next call.
        if (mediaItem__resolvedKey == null || !mediaItem__resolvedKey.equals(key)) {
            if (daoSession == null) {
                // Without a session nothing is loaded, and the cached item, possibly for an older
                // key, is returned.
                return mediaItem;
            }
            final MediaContentItem loaded = key == null ? null : daoSession.getMediaContentItemDao().load(key);
            // The item and its key are stored together under the lock so they always match.
            synchronized (this) {
                mediaItem = loaded;
                mediaItem__resolvedKey = key;
            }
        }
        return mediaItem;
    }

    /** The conversation (thread) this message belongs to. */
    public Long getThreadId() {
        // Returns conversationId; setThreadId and setConversationId overwrite each other.
        return conversationId;
    }

    public void setThreadId(Long threadId) {
        this.conversationId = threadId;
    }

    public Date getTimestamp() {
        return date;
    }

    public void setTimestamp(Date timestamp) {
        // Goes through setDate, so displayDate is derived as well.
        setDate(timestamp);
    }

    public Long getAuthorId() {
        // Returns senderId; setAuthorId and setSenderId overwrite each other.
        return senderId;
    }

    public void setAuthorId(Long authorId) {
        this.senderId = authorId;
    }

    public String getExtraData() {
        return extra;
    }

    public void setExtraData(String extraData) {
        this.extra = extraData;
    }

    /** Phone numbers of a shared contact, comma separated. */
    public String getPhoneNumbers() {
        // Reads extra, the same field that getExtra and getExtraData return.
        return extra;
    }

    public int getMessageType() {
        // A null type returns -1, so the result is always an int.
        return type == null ? -1 : type;
    }

    /** Messages with text can be selected (and copied). */
    public boolean isSelectable() {
        // An empty string returns false, the same as null.
        return text != null && text.length() > 0;
    }

    @Override
    public String toString() {
        // Leaves out most fields, including externalId and the media fields.
        return "MessageItem[" + id + ", " + address + ", " + conversationId + ", " + senderId + ", " + date + ", " + status + ", " + type + ", " + text + "]";
    }
}
