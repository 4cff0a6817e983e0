package com.solvarel.home.map;

import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingFragment;
import com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingFragment;
import com.solvarel.home.map.view.MapBottomSheetLayout;

/**
 * Graph of the map tab: the tab host, the map, its bottom sheet and the screens shown instead of
 * the map (value proposition, no connection).
 */
public interface MapComponent extends VeonComponent {

    void inject(MapScreen screen);

    void inject(VeonMapFragment fragment);

    void inject(VeonMapNotConnectedFragment fragment);

    void inject(VeonMapValuePropLaunchingFragment fragment);

    void inject(VeonMapValuePropNonLaunchingFragment fragment);

    void inject(MapBottomSheetLayout layout);

    interface Builder extends VeonComponentBuilder<MapComponent> {
    }
}
