package com.solvarel.providers;

import android.location.Location;

import io.reactivex.Maybe;

public abstract interface LocationProvider
{
  /**
   * May complete empty with no Location instead of erroring.
   */
  public abstract Maybe<Location> getLocation();

  public abstract boolean isPermissionGranted();
}
