// Stand-in for Mugen (com.mugen, RecyclerView infinite scrolling), which no registry serves: only the members the app calls.
package com.mugen;

public interface MugenCallbacks {
    void onLoadMore();

    boolean isLoading();

    boolean hasLoadedAllItems();
}
