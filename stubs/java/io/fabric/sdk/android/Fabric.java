// Stand-in for Fabric (io.fabric.sdk.android:fabric): a plain service stand-in that records the
// kits it was started with and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Fabric {
    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = Collections.unmodifiableList(kits);
    }

    /**
     * Unlike the Fabric library, which starts each kit it is given, this stub only keeps the first
     * call's kits and context.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            List<Kit> list = new ArrayList<>();
            Collections.addAll(list, kits);
            singleton = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context, list);
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public List<Kit> getKits() {
        return kits;
    }

    public Context getContext() {
        return context;
    }
}
