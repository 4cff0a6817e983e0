/*
 * Declares the search screen's injection targets and a builder that also serves as an
 * EntitySource.
 */
package com.solvarel.search.di;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.injection.component.ScreenComponent;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.search.SearchFragment;
import com.solvarel.search.adapter.injectors.ConnectedContactLayout;

/**
 * The search screen's scope: its presenter and the contact rows' dependencies.
 */
public interface SearchComponent extends ScreenComponent, VeonComponent {
    void inject(SearchFragment searchFragment);

    void inject(ConnectedContactLayout connectedContactLayout);

    interface Builder extends EntitySource {
        @Override
        default Entity getEntity() {
            // The entity is whatever build() returns, so a builder answers getEntity without any
            // code of its own.
            return build();
        }

        SearchComponent build();

        ScreenComponent buildComponent();
    }
}
