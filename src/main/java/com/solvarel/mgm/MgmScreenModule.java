package com.solvarel.mgm;

/**
 * The module an MGM screen passes to AppComponent.mgmComponent. It adds no bindings of its own:
 * the screen's invitation interactor comes from the app graph.
 */
public class MgmScreenModule {
}
