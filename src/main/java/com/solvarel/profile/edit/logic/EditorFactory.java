package com.solvarel.profile.edit.logic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return createEditor();
  }

  public EditorFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call yields a fresh LegacyUpdateMainUserItemUseCase. The Context is looked up from the
   * provider per call and never stored.
   */
  public LegacyUpdateMainUserItemUseCase createEditor() {
    return new LegacyUpdateMainUserItemUseCase(contextProvider.get());
  }

  public static Factory<LegacyUpdateMainUserItemUseCase> editorFactory(Provider<Context> contextProvider) {
    return new EditorFactory(contextProvider);
  }
}
