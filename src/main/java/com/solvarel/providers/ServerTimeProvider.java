package com.solvarel.providers;

public abstract interface ServerTimeProvider
{
  /**
   * Synchronous call returning a primitive long, so there is no null or error channel.
   */
  public abstract long getServerTime();
}
