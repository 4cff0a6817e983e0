package com.solvarel.home.map;

import android.support.v4.app.Fragment;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/solvarel/home/map/VeonMapFragmentResolver;",
        "", "getValuePropositionOrVeonMapFragment", "Landroid/support/v4/app/Fragment;", "getVeonMapFragment",
        "Lcom/solvarel/home/map/VeonMapFragment;", "app_veonRussiaStoreRelease"})
public interface MapFragmentResolver {
    Fragment getValuePropositionOrVeonMapFragment();
}
