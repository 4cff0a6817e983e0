package com.solrevik.button.events.loader;

import android.content.Context;

/**
 * A loader that keeps its last result, delivers it again on start and releases
 * results that are replaced or no longer needed.
 */
public abstract class ResultLoader<T> extends android.support.v4.content.AsyncTaskLoader<T> {

  /** Last delivered result */
  private T result;

  public ResultLoader(final Context context) {
    super(context);
  }

  /**
   * Stores the new result first, then delivers it, and releases the replaced one last, so
   * listeners never get an already released value.
   */
  @Override
  public void deliverResult(final T result) {
    if(isReset() && result != null) {
      releaseResources(result);
    }
    final T oldResult = this.result;
    this.result = result;

    // While stopped, the result is only kept and is handed out on the next start.
    if(isStarted()) super.deliverResult(result);
    if(oldResult != null && oldResult != result) releaseResources(oldResult);
  }

  /**
   * Hands out the kept result at once, then loads again if content changed or nothing is kept yet.
   */
  @Override
  protected void onStartLoading() {
    if(result != null) {
      deliverResult(result);
    }
    if(takeContentChanged() || result == null) {
      forceLoad();
    }
  }

  @Override
  protected void onStopLoading() {
    cancelLoad();
  }

  /**
   * A cancelled load's result is never delivered, so it is released here.
   */
  @Override
  public void onCanceled(final T result) {
    super.onCanceled(result);
    releaseResources(result);
  }

  /**
   * Stops loading and drops the kept result, so the next start forces a fresh load.
   */
  @Override
  protected void onReset() {
    super.onReset();
    onStopLoading();
    if(result != null) {
      releaseResources(result);
      result = null;
    }
  }

  /** Releases resources held by a result that is no longer used. */
  protected void releaseResources(final T result) {
  }

}
