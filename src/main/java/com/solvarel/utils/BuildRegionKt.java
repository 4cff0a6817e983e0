package com.solvarel.utils;

import kotlin.text.StringsKt;

public final class BuildRegionKt {
  /**
   * @return true if the application id marks an Italy build, false otherwise
   */
  public static final boolean isItaly() {
    // Both checks compare fixed literals case-sensitively, so every call gives the same result.
    return StringsKt.contains((CharSequence) "com.solvarel.veon.russia", (CharSequence) "italy", false)
        || StringsKt.contains((CharSequence) "com.solvarel.veon.russia", (CharSequence) "com.jaldatro.veon", false);
  }
}
