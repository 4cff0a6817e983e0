// Stand-in for Mugen (com.mugen, RecyclerView infinite scrolling), which no registry serves: only the members the app calls.
package com.mugen.attachers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mugen.MugenCallbacks;

public class RecyclerViewAttacher extends BaseAttacher {
    private final RecyclerView recyclerView;

    public RecyclerViewAttacher(RecyclerView recyclerView, MugenCallbacks callbacks) {
        super(callbacks);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerViewAttacher start() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                RecyclerViewAttacher.this.onScrolled(lastVisiblePosition(layoutManager), layoutManager.getItemCount());
            }
        });
        return this;
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
