/*
 * Shows a two-column grid of chat background swatches taken from a resource array. Tapping a cell
 * marks it with the check sign and enables Done. Done reports the chosen index and returns it as
 * the activity result. The activity and its adapter share selectedIndex. onCreate restores it from
 * saved state or preferences. onSaveInstanceState keeps it across recreation, and onDestroy
 * releases the adapter's typed array.
 */
package com.solrevik.button.stories.mobileplan;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.common.recyclerview.GridSpacingItemDecoration;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.components.toolbars.VeonSimpleToolbar;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.solvarel.common.rx.RxUtils;

import rx.Subscription;

public class PickBackgroundForChatActivity extends MainActivity implements AnalyticsScreen {

    @BindView(R.id.colors_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.done_button) Button doneButton;
    @BindView(R.id.veon_toolbar) VeonSimpleToolbar veonToolbar;

    private BackgroundsAdapter adapter;

    /**
     * A value of -1 means nothing is chosen, and the Done button is disabled while it holds that
     * value. Otherwise it is a position in backgroundIds.
     */
    private int selectedIndex = -1;
    private Subscription subscription;

    @Override
    public AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(AnalyticsContract.ID.SCREEN_50, AnalyticsContract.Category.SETTINGS, AnalyticsContract.ContentType.SETTINGS_CHAT_BACKGROUND);
    }

    class BackgroundsAdapter extends RecyclerView.Adapter<BackgroundsAdapter.BackgroundHolder> {
        /**
         * Holds one drawable resource per cell, in array order, so the cell position doubles as
         * the selected index. It stays open until onDestroy recycles it.
         */
        private TypedArray backgroundIds;
        private final LayoutInflater inflater;
        private final OnItemClickListener listener;

        BackgroundsAdapter(Context context, OnItemClickListener listener) {
            backgroundIds = context.getResources().obtainTypedArray(R.array.background_ids);
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        @Override
        public BackgroundHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = inflater.inflate(R.layout.color_item, parent, false);
            return new BackgroundHolder(view);
        }

        @Override
        public void onBindViewHolder(BackgroundHolder holder, int i) {
            // If entry i is not a resource reference, getResourceId returns 0, which clears the
            // cell's background.
            holder.itemView.setBackgroundResource(backgroundIds.getResourceId(i, 0));
            // Only the cell whose position equals selectedIndex shows the sign, so any rebind
            // reflects the current selection.
            holder.checkBox.setVisibility(i == selectedIndex ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return backgroundIds.length();
        }

        class BackgroundHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image) ImageView imageView;
            @BindView(R.id.sign) ImageView checkBox;

            BackgroundHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition can be NO_POSITION while the adapter's data change is
                        // still pending layout. Such clicks are dropped rather than passed on as
                        // an invalid index.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_background_for_chat);

        // Binding must come before the toolbar subscription and setDoneEnabled, because both use
        // the bound views.
        ButterKnife.bind(this);

        subscription = UiUtils.subscribeBackNavigation(veonToolbar);

        adapter = new BackgroundsAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setDoneEnabled(true);
                selectedIndex = position;
                // Rebinds every cell so the previous check sign hides and the new one shows.
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setAdapter(adapter);

        // Saved state takes priority, so recreation keeps an unconfirmed pick. A fresh start reads
        // the index stored under CHAT_BACKGROUND_RESOURCE, or -1 if there is none.
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("SELECTED");
            setDoneEnabled(selectedIndex != -1);
        } else {
            selectedIndex = BaseApplication.getPrefs().getInt("CHAT_BACKGROUND_RESOURCE", -1);
            setDoneEnabled(selectedIndex != -1);
        }

        // The same span count goes to the spacing decoration so its gaps line up with the grid
        // columns.
        int spanCount = 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);

        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_xxx_small);

        gridLayoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(150L); //ms
        itemAnimator.setRemoveDuration(150L); //ms
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.unsubscribe(subscription);
        // Releases the array obtained in the adapter constructor, after which it must not be read
        // again.
        adapter.backgroundIds.recycle();
    }

    /**
     * With selectedIndex 3, this tracks "bg_3" and returns 3 under EXTRA_SELECTED. Done is enabled
     * only after a tap or when the starting index is not -1.
     */
    @OnClick(R.id.done_button) void onClickDone() {
        AnalyticsTracker.trackContentByName(AnalyticsContract.ID.CLICK_595.getId(), "bg_" + selectedIndex);
        Intent intent = new Intent();
        intent.putExtra("EXTRA_SELECTED", selectedIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreate when the activity is recreated.
        outState.putInt("SELECTED", selectedIndex);
    }

    public void setDoneEnabled(boolean isEnabled) {
        doneButton.setEnabled(isEnabled);
    }
}
