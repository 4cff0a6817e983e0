/*
 * An Entity that exposes its MVI presenter, with type arguments left open.
 */
package com.solvarel.navigation;

import com.solvarel.common.model.Entity;
import com.solvarel.common.mvi.MviPresenter;

public interface PresenterComponent extends Entity {
  MviPresenter<?,?> providePresenter();
}
