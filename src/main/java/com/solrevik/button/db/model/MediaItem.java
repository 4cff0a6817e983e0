/*
 * Holds one file row belonging to a media content row, as a greenDAO entity whose ownerId links it
 * to its parent. The generated part maps each column to a boxed field and offers delete, update
 * and refresh once __setDaoSession has attached a session. Below that, several members are aliases
 * that read or write the same fields under other names, so a change made through one is seen
 * through the others.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.DaoSession;
import com.solrevik.button.db.model.dao.MediaItemDao;

import java.util.Date;


/**
 * One file of a MediaContentItem (the media itself, a preview or a thumbnail). Table "MEDIA_ITEM".
 */
public class MediaItem {

    private Long id;
    /**
     * Parent key; setMediaContentId and getMediaContentItemId read and write this same field.
     */
    private Long ownerId;
    private Integer type;
    private String url;
    private String fileName;
    private String key;
    private String localPath;
    private Integer width;
    private Integer height;
    private Long size;
    /**
     * The initializer applies only to the no-argument and id constructors; the full constructor
     * overwrites it with its argument, which may be null.
     */
    private Integer status = 0; // a new file is not uploaded yet (4: uploaded)
    /**
     * Kept apart from status; getState returns this field, not status.
     */
    private Integer downloadStatus;
    private Boolean downloaded;
    private Boolean local;
    private Boolean pending;
    private Integer transferType;
    private Integer usage;

    /** Used to resolve relations. */
    transient DaoSession daoSession;

    /** Used for active entity operations. */
    transient MediaItemDao myDao;

    public MediaItem() {
    }

    public MediaItem(Long id) {
        this.id = id;
    }

    /**
     * Takes every column in field order with no checks, so url and fileName can differ here even
     * though setFileName keeps them equal.
     */
    public MediaItem(Long id, Long ownerId, Integer type, String url, String fileName, String key, String localPath, Integer width, Integer height, Long size, Integer status, Integer downloadStatus, Boolean downloaded, Boolean local, Boolean pending, Integer transferType, Integer usage) {
        this.id = id;
        this.ownerId = ownerId;
        this.type = type;
        this.url = url;
        this.fileName = fileName;
        this.key = key;
        this.localPath = localPath;
        this.width = width;
        this.height = height;
        this.size = size;
        this.status = status;
        this.downloadStatus = downloadStatus;
        this.downloaded = downloaded;
        this.local = local;
        this.pending = pending;
        this.transferType = transferType;
        this.usage = usage;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both fields are set together, so a non-null myDao implies a non-null daoSession; passing
        // null detaches the entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMediaItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    /** The file's name is also its key in the media storage, the url findExisting matches items by. */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        // Only this setter ties the two fields, so a later setUrl call can make url differ from
        // fileName again.
        this.url = fileName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    public Boolean getLocal() {
        return local;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    public Boolean getPending() {
        return pending;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public Integer getTransferType() {
        return transferType;
    }

    public void setTransferType(Integer transferType) {
        this.transferType = transferType;
    }

    public Integer getUsage() {
        return usage;
    }

    public void setUsage(Integer usage) {
        this.usage = usage;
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


    public void setMediaContentId(Long mediaContentId) {
        // Alias of setOwnerId; its getter is named getMediaContentItemId.
        this.ownerId = mediaContentId;
    }

    public Long getMediaContentItemId() {
        return ownerId;
    }

    /** The file name in the media cache. */
    public String getName() {
        // Same value as getFileName.
        return fileName;
    }

    public Integer getState() {
        // Reads downloadStatus; the upload status field is read only through getStatus.
        return downloadStatus;
    }

    public void setMediaType(int mediaType) {
        // Writes the same type field as setType, boxing the primitive, so this setter cannot set
        // the type to null.
        this.type = mediaType;
    }

    @Override
    public String toString() {
        // Prints a few columns only. For example, id 3, owner 7, type 1, file a.jpg and the
        // default status give MediaItem[3, 7, 1, a.jpg, 0].
        return "MediaItem[" + id + ", " + ownerId + ", " + type + ", " + fileName + ", " + status + "]";
    }

}
