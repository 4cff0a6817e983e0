package com.solvarel.settings.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.settings.SettingsActivity;

/**
 * Graph of the settings screen; it lives from SettingsActivity's creation until it finishes.
 */
public interface SettingsComponent extends VeonComponent {

    void inject(SettingsActivity activity);

    interface Builder extends VeonComponentBuilder<SettingsComponent> {
    }
}
