package com.solvarel.mgm.invite.social;

/**
 * What an invitation link is made of: the link domain, the destination link the invitation id is
 * added to, and the store parameters for devices without the app.
 */
public final class InviteParams {
    private final String linkDomain;
    private final String destinationUrl;
    private final String iosPackageName;
    private final String appStoreId;
    private final String utmCampaign;

    public InviteParams(String linkDomain, String destinationUrl, String iosPackageName, String appStoreId, String utmCampaign) {
        this.linkDomain = linkDomain;
        this.destinationUrl = destinationUrl;
        this.iosPackageName = iosPackageName;
        this.appStoreId = appStoreId;
        this.utmCampaign = utmCampaign;
    }

    public String getLinkDomain() {
        return linkDomain;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public String getIosPackageName() {
        return iosPackageName;
    }

    public String getAppStoreId() {
        return appStoreId;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }
}
