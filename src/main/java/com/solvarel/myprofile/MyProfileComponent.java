package com.solvarel.myprofile;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;

/**
 * Graph of the my-profile tab. The fragment keeps it under its own class as scope key and removes
 * it when the fragment is destroyed.
 */
public interface MyProfileComponent extends VeonComponent, BaseComponent {

    void injectMyProfile(MyProfileFragment profile);

    default void inject(MyProfileFragment profile) {
        injectMyProfile(profile);
    }

    interface Builder extends VeonComponentBuilder<MyProfileComponent> {

        BaseComponent buildBase();
    }
}
