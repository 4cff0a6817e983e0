/*
 * Entity for one content offer: a row of wrapper fields with getters and setters, plus a to-many
 * list of OfferInsertionAudioItem rows read through the DaoSession. attachDao must run before
 * getOffers can load that list or refresh can reload the row; a detached entity throws
 * DaoException from both. Six pairs of accessors at the end are second names for existing fields,
 * so writing through either name changes what both return.
 */
package com.solrevik.button.db.model;

import com.solrevik.button.db.model.dao.ContentOfferItemDao;
import com.solrevik.button.db.model.dao.DaoSession;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ContentOfferItem {

    /**
     * Row key; getOffers passes it to the OfferInsertionAudioItem query as the parent id.
     */
    private Long id;
    private Integer kind;
    private String name;
    private String description;
    private String imageUrl;
    private String link;
    private String brand;
    private String category;
    private String region;
    private String code;
    private String partner;
    private String title;
    private String phone;
    private String shortCode;
    private String terms;
    private String promoCode;
    private String iconUrl;
    private String thumbnailUrl;
    private java.util.Date startDate;
    private java.util.Date endDate;
    private Long ownerId;
    private String extra;
    private Integer sortOrder;
    private Long updatedAt;
    private Integer status;
    private Integer viewCount;
    private String action;
    private Integer limit;
    private Long createdAt;
    private Long expiresAt;
    private String balanceText;
    private String note;
    private String source;

    /** Used to resolve relations */
    transient private DaoSession dao;

    /**
     * Null until attachDao runs; assertAttached tests this field, not dao.
     */
    private transient ContentOfferItemDao itemDao;

    /**
     * Null means not loaded yet. Once set, the list stays cached, and getOffers no longer queries
     * or checks attachment.
     */
    private List<OfferInsertionAudioItem> offers;

    public ContentOfferItem() {
    }

    /**
     * All 33 arguments follow the field declaration order; offers and the two DAO fields are not
     * set here.
     */
    public ContentOfferItem(Long id, Integer kind, String name, String description, String imageUrl, String link, String brand, String category, String region, String code, String partner, String title, String phone, String shortCode, String terms, String promoCode, String iconUrl, String thumbnailUrl, Date startDate, Date endDate, Long ownerId, String extra, Integer sortOrder, Long updatedAt, Integer status, Integer viewCount, String action, Integer limit, Long createdAt, Long expiresAt, String balanceText, String note, String source) {
        this.id = id;
        this.kind = kind;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.link = link;
        this.brand = brand;
        this.category = category;
        this.region = region;
        this.code = code;
        this.partner = partner;
        this.title = title;
        this.phone = phone;
        this.shortCode = shortCode;
        this.terms = terms;
        this.promoCode = promoCode;
        this.iconUrl = iconUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.startDate = startDate;
        this.endDate = endDate;
        this.ownerId = ownerId;
        this.extra = extra;
        this.sortOrder = sortOrder;
        this.updatedAt = updatedAt;
        this.status = status;
        this.viewCount = viewCount;
        this.action = action;
        this.limit = limit;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.balanceText = balanceText;
        this.note = note;
        this.source = source;
    }

    public void attachDao(DaoSession dao) {
        this.dao = dao;
        // Passing null clears both fields, after which refresh throws DaoException, and so does
        // getOffers if the list was not loaded yet.
        itemDao = dao != null ? dao.getContentOfferItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setStartDate(java.util.Date startDate) {
        this.startDate = startDate;
    }

    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setEndDate(java.util.Date endDate) {
        this.endDate = endDate;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getBalanceText() {
        return balanceText;
    }

    public void setBalanceText(String balanceText) {
        this.balanceText = balanceText;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** To-many relationship, resolved on first access. */
    public List<OfferInsertionAudioItem> getOffers() {
        // A loaded list is returned without checking attachment, so a detached entity still
        // returns offers it already has.
        if (offers == null) {
            assertAttached();
            // The query runs outside the lock, so two threads may both query. Inside the lock only
            // the first result is stored, and both callers then return that one list.
            final List<OfferInsertionAudioItem> itemList = dao.getOfferInsertionAudioItemDao()._queryContentOfferItem_Offers(id);
            synchronized (this) {
                if(offers == null) {
                    offers = itemList;
                }
            }
        }
        return offers;
    }

    public void refresh() {
        assertAttached();
        // Reloads this row's columns from the database into this object through the DAO.
        itemDao.refresh(this);
    }

    private void assertAttached() {
        if (itemDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public boolean hasOffers() {
        // Calls getOffers, so it may run the query, and it throws DaoException when detached with
        // nothing loaded; an empty list gives false.
        final List<OfferInsertionAudioItem> offerInsertionAudioItems = getOffers();
        return offerInsertionAudioItems != null && offerInsertionAudioItems.size() > 0;
    }

    // Further names of some columns, as ContentOfferItemDao.PropertyAliases names them (the columns
    // BaseSaveOfferUseCase writes these values to).

    /** The id the content service gives the offer. */
    public String getOfferId() {
        // Reads category: after setCategory("x") this returns "x", and the reverse also holds.
        return category;
    }

    public void setOfferId(String offerId) {
        // Overwrites whatever setCategory stored.
        this.category = offerId;
    }

    public String getOfferDescription() {
        // Reads brand, so getBrand and getOfferDescription always return the same value.
        return brand;
    }

    public void setOfferDescription(String offerDescription) {
        // Overwrites whatever setBrand stored.
        this.brand = offerDescription;
    }

    /** The content type id. */
    public String getType() {
        // Reads thumbnailUrl, so setThumbnailUrl and setType overwrite each other; the type here
        // is a String, not a number.
        return thumbnailUrl;
    }

    public void setType(String type) {
        // Writing a type replaces any thumbnail URL held in the same field.
        this.thumbnailUrl = type;
    }

    /** 0 while unprocessed (new, or changed on the server); 3 once the offer was saved. */
    public Integer getState() {
        // Reads kind, so setKind(3) and setState(3) have the same effect; a new object holds null
        // until one of them is called.
        return kind;
    }

    public void setState(Integer state) {
        // Writes kind; setKind and setState overwrite each other.
        this.kind = state;
    }

    public java.util.Date getValidDate() {
        // Reads endDate; the Date object is shared with getEndDate, not copied.
        return endDate;
    }

    public void setValidDate(java.util.Date validDate) {
        // Overwrites whatever setEndDate stored.
        this.endDate = validDate;
    }

    /** Row id of the OfferChannelItem the offer belongs to. */
    public Long getOfferChannelId() {
        // Reads expiresAt, so this row id and getExpiresAt are the same value.
        return expiresAt;
    }

    public void setOfferChannelId(Long offerChannelId) {
        // setExpiresAt changes this value too.
        this.expiresAt = offerChannelId;
    }

    @Override
    public String toString() {
        // Of the aliased fields it prints expiresAt, category, kind and thumbnailUrl, that is, the
        // channel id, offer id, state and type. name, description and most other fields are left
        // out.
        return "ContentOfferItem[" + id + ", " + expiresAt + ", " + title + ", " + code + ", " + category + ", " + kind + ", " + thumbnailUrl + ", " + shortCode + ", " + phone + ", " + action + ", " + limit + ", " + source + "]";
    }
}
