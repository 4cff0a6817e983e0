/*
 * Injection entry points for the map tab's host screen, its fragments and its bottom sheet. Each
 * inject overload forwards to one differently named abstract member. Callers can therefore pass
 * any of these six types to inject, and overload resolution picks the matching member.
 */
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

    void injectMapController(MapScreen screen);

    void injectMapView(VeonMapFragment fragment);

    void injectMapPresenter(VeonMapNotConnectedFragment fragment);

    void injectValuePropPresenter(VeonMapValuePropLaunchingFragment fragment);

    void injectValuePropView(VeonMapValuePropNonLaunchingFragment fragment);

    void injectBottomSheet(MapBottomSheetLayout layout);

    /**
     * MapScreen.onCreate calls this after getting the component from VeonDagger.
     */
    default void inject(MapScreen screen) {
        injectMapController(screen);
    }

    default void inject(VeonMapFragment fragment) {
        injectMapView(fragment);
    }

    default void inject(VeonMapNotConnectedFragment fragment) {
        injectMapPresenter(fragment);
    }

    default void inject(VeonMapValuePropLaunchingFragment fragment) {
        injectValuePropPresenter(fragment);
    }

    default void inject(VeonMapValuePropNonLaunchingFragment fragment) {
        injectValuePropView(fragment);
    }

    default void inject(MapBottomSheetLayout layout) {
        injectBottomSheet(layout);
    }

    /**
     * VeonComponentBuilder gives this builder its MapComponent type. The builder adds no members
     * of its own.
     */
    interface Builder extends VeonComponentBuilder<MapComponent> {
    }
}
