/*
 * Holds one media row as a greenDAO entity. The generated part maps each column to a boxed field,
 * and __setDaoSession attaches the row to a DaoSession; delete, update, refresh and the lazy media
 * item list all depend on that session. getMediaItems loads the row's MediaItem children through
 * the session once and caches them until resetMediaItems clears the cache, and load forces that
 * read ahead of time. The TYPE_ constants name values for the type field, and EMPTY is one shared,
 * unattached instance whose fields are all null.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.MediaContentItemDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * A piece of media sent or received (image, video, audio, gif or avatar) with its files as MediaItem rows. Table "MEDIA_CONTENT_ITEM".
 */
public class MediaContentItem {

    /**
     * Row key; getMediaItems passes it to the child query, so a row without a key queries its
     * children with null.
     */
    private Long id;
    private String key;
    private Integer status;
    /**
     * Meant for the TYPE_ constants below. Nothing here checks the value, and as a boxed Integer
     * it can be null, so unboxing it to compare with a constant throws NullPointerException when
     * unset.
     */
    private Integer type;
    private Integer contentType;
    private String bucket;
    private String mediaId;
    private String fileId;
    private String fileName;
    private String path;
    private String preview;
    private String url;
    private String urn;
    private String receiverId;
    /**
     * aspectRatio and duration each have a boxed setter from the generated part and a primitive
     * overload further down.
     */
    private Float aspectRatio;
    private Float duration;
    private Date date;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient MediaContentItemDao myDao;

    public MediaContentItem() {
    }

    public MediaContentItem(Long id) {
        this.id = id;
    }

    /**
     * Takes every column in field order with no checks, so any argument may be null.
     */
    public MediaContentItem(Long id, String key, Integer status, Integer type, Integer contentType, String bucket, String mediaId, String fileId, String fileName, String path, String preview, String url, String urn, String receiverId, Float aspectRatio, Float duration, Date date) {
        this.id = id;
        this.key = key;
        this.status = status;
        this.type = type;
        this.contentType = contentType;
        this.bucket = bucket;
        this.mediaId = mediaId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.path = path;
        this.preview = preview;
        this.url = url;
        this.urn = urn;
        this.receiverId = receiverId;
        this.aspectRatio = aspectRatio;
        this.duration = duration;
        this.date = date;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Sets the session and the DAO together, so a non-null myDao also means a non-null
        // daoSession; passing null detaches both.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMediaContentItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public Float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(Float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Float getDuration() {
        return duration;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException before any DAO call when the entity has no session attached.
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
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
    }


    /**
     * Values for the type field; the entity itself never checks that type holds one of them.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_GIF = 4;
    public static final int TYPE_AVATAR = 5;

    /** Placeholder for "not loaded yet" in caches. */
    public static final MediaContentItem EMPTY = new MediaContentItem();

    /**
     * Cache of the child rows; null means not loaded yet or cleared by resetMediaItems.
     */
    private List<MediaItem> mediaItems;

    /**
     * A primitive argument such as 1.5f makes Java pick this overload over the Float one, and the
     * value is then boxed; a null can only go through the Float setter.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /** The id the server gave this media. */
    public String getRemoteId() {
        // Same value as getMediaId; there is no separate field for it.
        return mediaId;
    }

    /** To-many relationship, resolved on first access. */
    public List<MediaItem> getMediaItems() {
        // A list that is already cached is returned even when detached; the session is checked
        // only when the list still has to be loaded.
        if (mediaItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The second null
            // check inside the lock keeps whichever result was stored first and drops the other.
            List<MediaItem> mediaItemsNew = daoSession.getMediaItemDao()._queryMediaContentItem_MediaItems(id);
            synchronized (this) {
                if (mediaItems == null) {
                    mediaItems = mediaItemsNew;
                }
            }
        }
        return mediaItems;
    }

    public synchronized void resetMediaItems() {
        // The next getMediaItems call queries again, which needs the entity to be attached by then
        // or it throws.
        mediaItems = null;
    }

    /** Resolves the media items now, so the item can be used off the database thread. */
    public void load() {
        // A detached entity is skipped quietly here, where getMediaItems would throw DaoException.
        if (daoSession != null) {
            getMediaItems();
        }
    }

    @Override
    public String toString() {
        // Prints type before status and leaves out most columns; a null field prints as null, for
        // example MediaContentItem[7, null, 1, 0, null, null].
        return "MediaContentItem[" + id + ", " + key + ", " + type + ", " + status + ", " + mediaId + ", " + bucket + "]";
    }

}
