/*
 * Shows a selectable list of market regions with localized names and country prefixes, and exposes
 * selections and cancel clicks as RxJava streams. The constructor inflates the layout and binds
 * the RecyclerView. When the view is attached, it calls showCountryCodeSheet on the OnboardingView
 * from VeonDagger, builds the region list with the detected region swapped to the top, and
 * installs the adapter. Row clicks flow from the adapter into a PublishSubject shared with the
 * sheet, which getSelectedItems returns.
 */
package com.solvarel.onboarding.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.solvarel.common.Preconditions;
import com.solvarel.common.identity.MarketRegion;
import com.solvarel.di.VeonDagger;
import com.solvarel.localization.CountryRepository;
import com.solvarel.localization.MarketRegionLocalizedNameRepository;
import com.solvarel.onboarding.utils.CountryDetectionService;
import com.solvarel.veon.russia.R;
import com.jaldatro.veon.sdk.onboarding.view.OnboardingView;
import com.jaldatro.veon.sdk.widget.SelectionSource;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeSheet extends LinearLayout implements SelectionSource<MarketRegion> {

    @BindView(R.id.onboarding_discovery_country_code_bottom_sheet_list)
    RecyclerView mBottomSheetRecyclerView;

    /**
     * These three fields are dereferenced in onAttachedToWindow, so they must be set before the
     * view is attached, for example by CountryCodeSheetMembersInjector.
     */
    CountryRepository localizationManager;
    CountryDetectionService countryDetectionService;
    MarketRegionLocalizedNameRepository localizationRepository;

    /**
     * A PublishSubject delivers only to current subscribers, so a selection made before anyone
     * subscribes to getSelectedItems is lost.
     */
    private final PublishSubject<MarketRegion> selectedItemsSubject = PublishSubject.create();

    public CountryCodeSheet(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In edit mode (layout preview) the sheet stays empty: there is no lookup, no list and no
        // adapter.
        if (isInEditMode()) {
            return;
        }

        VeonDagger.getInstance(getContext())
                .get(OnboardingView.class)
                .showCountryCodeSheet(this);

        // The repository's list is copied, so the swap below reorders only this sheet's data set.
        List<MarketRegion> dataSet = new ArrayList<>(localizationManager.getOperatingCountries());

        // Move the detected region to the top of the list
        final MarketRegion detectedRegion = countryDetectionService.detectRegion(getContext());
        if (detectedRegion != null && dataSet.contains(detectedRegion)) {
            // This swaps rather than moves. With [A, B, C] and C detected, the result is [C, B,
            // A], so the former first region takes the detected region's old slot. A null
            // detection or a region missing from the list leaves the order unchanged.
            Collections.swap(dataSet, dataSet.indexOf(detectedRegion), 0);
        }

        // Each attach builds a new adapter over a freshly copied list, so reattaching reloads the
        // regions and runs detection again.
        MarketRegionAdapter adapter = new MarketRegionAdapter(localizationRepository,
                dataSet, selectedItemsSubject);
        mBottomSheetRecyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<Object> getDismisses() {
        // The cancel view is looked up on every call, so this needs the layout that initView
        // inflates. RxView.clicks emits on each click of that view.
        return RxView.clicks(findViewById(R.id.onboarding_discovery_country_code_bottom_sheet_cancel));
    }

    @Override
    public Observable<MarketRegion> getSelectedItems() {
        return selectedItemsSubject;
    }

    private void initView() {
        inflate(getContext(), R.layout.onboarding_discovery_country_bottom_sheet, this);

        if (isInEditMode()) {
            return;
        }

        // Binding must follow inflation, because it looks up the RecyclerView among the inflated
        // views.
        ButterKnife.bind(this);

        mBottomSheetRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBottomSheetRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The adapter is the click listener for every row and reads the region from the clicked view's
     * tag, which is why onBindViewHolder tags each row.
     */
    private static class MarketRegionAdapter extends RecyclerView.Adapter<MarketRegionAdapter.MarketRegionViewHolder>
                                             implements View.OnClickListener {
        private final MarketRegionLocalizedNameRepository localizedNameRepository;
        private final List<MarketRegion> regions;
        private final PublishSubject<MarketRegion> selectionSubject;

        static class MarketRegionViewHolder extends RecyclerView.ViewHolder {
            TextView countryNameView;
            TextView countryCodeView;
            TableLayout itemTable;

            MarketRegionViewHolder(View view) {
                super(view);
                countryNameView = (TextView) view.findViewById(R.id.onboarding_discovery_country_code_bottom_sheet_country);
                countryCodeView = (TextView) view.findViewById(R.id.onboarding_discovery_country_code_bottom_sheet_code);
                itemTable = (TableLayout) view.findViewById(R.id.onboarding_discovery_country_code_bottom_sheet_list_item);
            }
        }

        MarketRegionAdapter(MarketRegionLocalizedNameRepository localizedNameRepository,
                            List<MarketRegion> dataSet, PublishSubject<MarketRegion> selectionSubject) {
            this.localizedNameRepository = Preconditions.requireNonNull(
                    localizedNameRepository, "marketRegionLocalizedNameRepository");
            this.regions = Preconditions.requireNonNull(dataSet, "dataSet");
            this.selectionSubject = selectionSubject;
        }

        @Override
        public int getItemCount() {
            return regions.size();
        }

        @Override
        public MarketRegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_discovery_country_bottom_sheet_list_item, parent, false);
            return new MarketRegionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MarketRegionViewHolder holder, int position) {
            MarketRegion marketRegion = regions.get(position);
            holder.countryNameView.setText(localizedNameRepository.getLocalizedNameForMarketRegion(marketRegion));
            holder.countryCodeView.setText(marketRegion.getCountryPrefix());
            // The tag is rewritten on every bind because holders are recycled across positions, so
            // a click reports the region currently shown.
            holder.itemTable.setTag(marketRegion);
            holder.itemTable.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectionSubject.onNext((MarketRegion) v.getTag());
        }
    }
}
