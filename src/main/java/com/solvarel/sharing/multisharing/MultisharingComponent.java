/*
 * Declares the injection component that fills MultiSharingActivity. Its Builder is an EntitySource
 * whose getEntity returns the result of build(), so whoever asks the source for its entity gets
 * the full screen component.
 */
package com.solvarel.sharing.multisharing;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.injection.component.ScreenComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.sharing.multisharing.ui.MultiSharingActivity;

/**
 * The component of the multisharing screen (pick chats, then share or forward to them).
 */
public interface MultisharingComponent extends ScreenComponent, BaseComponent {

    void injectMultisharing(MultiSharingActivity activity);

    interface Builder extends EntitySource {
        MultisharingComponent build();

        ScreenComponent buildComponent();

        BaseComponent buildBase();

        /**
         * Hands out build(), not buildComponent() or buildBase(), so the entity is the component
         * that can inject the activity.
         */
        @Override
        default Entity getEntity() {
            return build();
        }
    }
}
