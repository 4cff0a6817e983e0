/*
 * Injection component of the deep link screen. The activity looks it up in the app's component
 * store by this type and removes it there once it is finishing.
 */
package com.solvarel.mgm.invite.deeplink;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * The component of the invite deep link screen.
 */
public interface SocialDeepLinkComponent extends VeonComponent, Entity {
    void inject(SocialDeepLinkActivity activity);

    interface Builder extends EntitySource {
        SocialDeepLinkComponent build();
    }
}
