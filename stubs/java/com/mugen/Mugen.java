// Stand-in for Mugen (com.mugen, RecyclerView infinite scrolling), which no registry serves: only the members the app calls.
package com.mugen;

import android.support.v7.widget.RecyclerView;

import com.mugen.attachers.BaseAttacher;
import com.mugen.attachers.RecyclerViewAttacher;

public final class Mugen {
    private Mugen() {
    }

    public static BaseAttacher with(RecyclerView recyclerView, MugenCallbacks callbacks) {
        return new RecyclerViewAttacher(recyclerView, callbacks);
    }
}
