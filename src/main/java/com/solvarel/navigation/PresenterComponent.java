package com.solvarel.navigation;

import com.solvarel.common.model.Entity;
import com.solvarel.common.mvi.MviPresenter;

@kotlin.i(a = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u0003H&\u00a8\u0006\u0004", b = {"Lcom/solvarel/mvi/MviComponent;",
        "Lcom/solvarel/common/di/components/VeonComponent;", "providePresenter", "Lcom/solvarel/common/mvi/MVIPresenter;",
        "app_veonRussiaStoreRelease"})
public interface PresenterComponent extends Entity {
  MviPresenter<?,?> providePresenter();
}
