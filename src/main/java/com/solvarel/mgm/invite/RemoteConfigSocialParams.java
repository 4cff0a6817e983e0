/*
 * Copies the link settings of the shared remote config singleton into a new InviteParams on every
 * create(). Values fetched after a call are seen only by the next call. The private constructor
 * keeps this a static holder.
 */
package com.solvarel.mgm.invite;

import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;
import com.solvarel.mgm.invite.social.InviteParams;

/**
 * Invitation link parameters from the remote config.
 */
public final class RemoteConfigSocialParams {

    private RemoteConfigSocialParams() {
    }

    public static InviteParams create() {
        VeonRemoteConfig config = VeonRemoteConfig.INSTANCE;
        return new InviteParams(
                config.getAppCode(),
                config.getDestinationUrl(),
                config.getIosPackageName(),
                config.getAppStoreId(),
                config.getUtmCampaign());
    }
}
