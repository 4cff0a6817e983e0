/*
 * Holds the views of a bottom sheet, which the generated binding class fills in. Tapping the
 * backdrop or the cancel button hides the sheet and empties its list.
 */
package com.solrevik.button.stories.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvarel.veon.russia.R;

@Deprecated
public final class InviteBottomSheetHolder {
    @BindView(R.id.root_bottom_sheet)
    ViewGroup mRootBottomSheet;
    @BindView(R.id.bottom_sheet_title)
    TextView mBottomSheetTitle;
    @BindView(R.id.bottom_sheet_list)
    ViewGroup mBottomSheetList;

    @OnClick({R.id.root_bottom_sheet, R.id.bottom_sheet_cancel})
    public void onClickRootBottomSheet() {
        hideBottomSheet();
    }

    public void hideBottomSheet() {
        mRootBottomSheet.setVisibility(View.GONE);
        // The list is cleared, so the caller must refill it each time the sheet is shown again.
        mBottomSheetList.removeAllViews();
    }
}
