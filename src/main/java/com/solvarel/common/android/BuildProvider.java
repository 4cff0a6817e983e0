/*
 * Classifies the running app as a GLOBAL, RUSSIA or UNKNOWN build by matching the context's
 * package name against fixed package lists held in the Build enum. The constructor resolves the
 * build once from the application context and caches it for getBuild and isRussia. The static
 * checks read the package name again on every call.
 */
package com.solvarel.common.android;

import android.content.Context;

import com.solvarel.common.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A helper class to detect build flags
 */
public final class BuildProvider {

    private final Build build;

    public BuildProvider(final Context context) {
        // The context passes through Preconditions.requireNonNull, and detection then runs on its
        // application context.
        build = detectBuild(Preconditions.requireNonNull(context, "context").getApplicationContext());
    }

    private static Build detectBuild(final Context context) {
        // RUSSIA is tested before GLOBAL. A package name found in neither list resolves to
        // UNKNOWN.
        return isRussiaPackage(context) ? Build.RUSSIA :
                isGlobalPackage(context) ? Build.GLOBAL :
                        Build.UNKNOWN;
    }

    public static boolean isRussiaPackage(final Context context) {
        Preconditions.requireNonNull(context, "context");
        String currentPackage = context.getPackageName();
        return Build.RUSSIA.getPackageList().contains(currentPackage);
    }

    public static boolean isGlobalPackage(final Context context) {
        Preconditions.requireNonNull(context, "context");
        String currentPackage = context.getPackageName();
        return Build.GLOBAL.getPackageList().contains(currentPackage);
    }

    public Build getBuild() {
        return build;
    }

    public boolean isRussia() {
        return Build.RUSSIA == build;
    }

    public enum Build {
        GLOBAL(Arrays.asList("com.solvarel.veon.develop", "com.solvarel.veon")),
        RUSSIA(Arrays.asList("com.solvarel.veon.russia.develop", "com.solvarel.veon.russia")),
        /**
         * UNKNOWN's list is empty, so no package name can match it.
         */
        UNKNOWN(Collections.emptyList());

        private final List<String> mPackageList;

        Build(final List<String> packageList) {
            mPackageList = packageList;
        }

        public List<String> getPackageList() {
            return mPackageList;
        }
    }
}
