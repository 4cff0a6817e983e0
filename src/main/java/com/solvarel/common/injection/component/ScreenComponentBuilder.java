package com.solvarel.common.injection.component;

/**
 * Builds the component of one screen; the app component keeps one of these per screen component
 * type.
 */
public interface ScreenComponentBuilder<T extends ScreenComponent> {

    /** A new component for the screen. */
    ScreenComponent buildComponent();
}
