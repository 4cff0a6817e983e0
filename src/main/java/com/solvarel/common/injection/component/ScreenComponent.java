package com.solvarel.common.injection.component;

import com.solvarel.common.model.Entity;

/**
 * The dependency component of one screen, built by its {@link ScreenComponentBuilder}.
 */
public interface ScreenComponent extends Entity {
}
