package com.solvarel.partners.audio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvarel.common.Preconditions;
import com.solvarel.veon.russia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Creates a row holder per position and binds it to the shared player. Each holder's own
 * subscription group is also kept here until the row leaves the list or the adapter is detached.
 */
class PlaylistAdapter extends RecyclerView.Adapter<AudioPlaylistItemVewHolder> {
    private LayoutInflater inflater;
    private AudioPlayer player;
    private List<AudioItem> items = new ArrayList<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Map<AudioPlaylistItemVewHolder, Subscription> holderSubscriptions = new HashMap<>();

    PlaylistAdapter(AudioPlayer player, List<AudioItem> playlist) {
        this.player = Preconditions.requireNonNull(player);
        this.items = Preconditions.requireNonNull(playlist);
    }

    @Override
    public AudioPlaylistItemVewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.partners_audio_paylist_layout_item, parent, false);
        return new AudioPlaylistItemVewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AudioPlaylistItemVewHolder holder, int position) {
        Subscription subscription = holder.bind(getItem(position), player);
        subscriptions.add(subscription);
        holderSubscriptions.put(holder, subscription);
    }

    private AudioItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onViewRecycled(AudioPlaylistItemVewHolder holder) {
        super.onViewRecycled(holder);
        // After this the holder has no player until it is bound again.
        holder.recycle();
    }

    @Override
    public void onViewDetachedFromWindow(AudioPlaylistItemVewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Rows are not recyclable, so a row taken off the list is dropped, not recycled; its
        // subscriptions go with it.
        Subscription subscription = holderSubscriptions.remove(holder);
        if (subscription != null) {
            subscriptions.remove(subscription);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        subscriptions.clear();
        holderSubscriptions.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
