// Stand-in for kennyc BottomSheet (com.kennyc.bottomsheet), which no registry serves: only the members the app calls.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {

    void onSheetShown(BottomSheet bottomSheet);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item);

    void onSheetDismissed(BottomSheet bottomSheet, int which);
}
