package com.solvarel.about.di;

import com.solvarel.about.AboutLayout;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;

/**
 * Graph of the about screen.
 */
public interface AboutComponent extends VeonComponent {

    void inject(AboutLayout layout);

    interface Builder extends VeonComponentBuilder<AboutComponent> {
    }
}
