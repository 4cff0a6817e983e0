package com.solvarel.chat.details.chat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateSectionsGeneratorImplFactory implements Factory<DateSectionsGeneratorImpl> {
  private final Provider<Context> contextProvider;

  public DateSectionsGeneratorImplFactory(
      Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateSectionsGeneratorImpl get() {
    return new DateSectionsGeneratorImpl(contextProvider.get());
  }

  public static Factory<DateSectionsGeneratorImpl> create(
      Provider<Context> contextProvider) {
    return new DateSectionsGeneratorImplFactory(contextProvider);
  }
}
