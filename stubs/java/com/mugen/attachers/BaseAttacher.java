// Stand-in for Mugen (com.mugen, RecyclerView infinite scrolling), which no registry serves: only the members the app calls.
package com.mugen.attachers;

import com.mugen.MugenCallbacks;

public abstract class BaseAttacher {
    public static final int DEFAULT_OFFSET = 2;

    protected final MugenCallbacks callbacks;
    protected int loadMoreOffset = DEFAULT_OFFSET;
    protected boolean enabled = true;

    protected BaseAttacher(MugenCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract BaseAttacher start();

    public BaseAttacher setLoadMoreOffset(int loadMoreOffset) {
        this.loadMoreOffset = loadMoreOffset;
        return this;
    }

    public BaseAttacher setLoadMoreEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /** Asks for more when the last visible position is within the offset of the end. */
    protected void onScrolled(int lastVisiblePosition, int totalItemCount) {
        if (!enabled || callbacks.isLoading() || callbacks.hasLoadedAllItems()) {
            return;
        }
        if (lastVisiblePosition >= totalItemCount - 1 - loadMoreOffset) {
            callbacks.onLoadMore();
        }
    }
}
