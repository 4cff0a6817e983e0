/*
 * Static helpers that fill and show a call-method chooser in a bottom sheet whose views the caller
 * supplies, and that show a microphone-permission dialog. showCallBottomSheet checks its arguments
 * and needs an attached fragment. When there is nothing to choose, it shows a snackbar or starts
 * the VoIP call at once. Otherwise it rebuilds the sheet's list: an optional VoIP row comes first,
 * built by addVoipItem, then one row per label-number pair, built by addNumberItem. The class
 * keeps no state of its own; every call works only on the views passed in.
 */
package com.solrevik.button.stories.conversation.utils;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.Preconditions;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.List;

public final class CallDialogUtils {

    public static void showCallBottomSheet(Fragment fragment,
                                           View mainView,
                                           ViewGroup rootBottomSheet,
                                           ViewGroup bottomSheetList,
                                           TextView bottomSheetTitle,
                                           TextView bottomSheetCancel,
                                           List<Pair<String, String>> labelAndNumbers,
                                           String number,
                                           Runnable startVoipCallRunnable,
                                           boolean hasVoipCallTypes,
                                           String contactName) {
        // number is not checked here and may be null; TextUtils.isEmpty below treats null the same
        // as an empty string.
        Preconditions.requireNonNull(fragment, "fragment");
        Preconditions.requireNonNull(mainView, "mainView");
        Preconditions.requireNonNull(rootBottomSheet, "rootBottomSheet");
        Preconditions.requireNonNull(bottomSheetList, "bottomSheetList");
        Preconditions.requireNonNull(bottomSheetTitle, "bottomSheetTitle");
        Preconditions.requireNonNull(bottomSheetCancel, "bottomSheetCancel");
        Preconditions.requireNonNull(labelAndNumbers, "labelAndNumbers");
        Preconditions.requireNonNull(startVoipCallRunnable, "startVoipCallRunnable");
        Preconditions.requireNonNull(contactName, "name");

        // A fragment that is not attached returns a null activity, so the method logs and returns
        // before touching any view.
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            Logger.info("call: null Activity");
            return;
        }

        // The keyboard toggle runs before any branch, so it also happens when only a snackbar is
        // shown or the VoIP call starts directly.
        UiUtils.toggleKeyboard(bottomSheetTitle, false);

        // The shortcut applies only when both conditions hold. For example, with hasVoipCallTypes
        // false, an empty list and number "" a snackbar appears; with a non-empty number the
        // runnable runs and no sheet opens. With hasVoipCallTypes true and an empty list, the code
        // still opens the sheet, which then holds at most the VoIP row.
        if (!hasVoipCallTypes && labelAndNumbers.isEmpty()) {
            // no choice, no label-numbers
            if (TextUtils.isEmpty(number)) {
                Snackbar.make(mainView, activity.getString(R.string.call_not_available), Snackbar.LENGTH_LONG).show();
            } else {
                // launch voip immediately
                startVoipCallRunnable.run();
            }
            return;
        }

        // label-numbers
        final LayoutInflater layoutInflater = LayoutInflater.from(activity);

        // in case of multiple entries: show list of label-numbers
        bottomSheetList.removeAllViews();

        // The list was emptied just above, so showing the sheet again does not stack rows from an
        // earlier call. The VoIP row is added before the loop, so it always sits above the number
        // rows.
        if (!TextUtils.isEmpty(number)) {
            // Veon.call item as the first at bottom sheet
            addVoipItem(layoutInflater, bottomSheetList, startVoipCallRunnable);
        }

        bottomSheetCancel.setBackgroundResource(R.drawable.button_list_white_selector_button);
        bottomSheetCancel.setTextColor(ContextCompat.getColor(activity, R.color.black_solid));

        rootBottomSheet.setVisibility(View.VISIBLE);

        bottomSheetTitle.setText(activity.getString(R.string.how_do_you_want_call));
        bottomSheetTitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_gray_5));
        // A no-op listener makes the title clickable, so the title consumes taps on it and they do
        // not reach the views behind it.
        bottomSheetTitle.setOnClickListener(view -> { });

        // Rows follow the input order, and duplicate pairs give duplicate rows. Every row gets
        // the hasVoipCallTypes value this method received.
        for (Pair<String, String> labelAndNumber : labelAndNumbers) {
            addNumberItem(layoutInflater,
                    activity,
                    rootBottomSheet,
                    bottomSheetList,
                    labelAndNumber,
                    hasVoipCallTypes,
                    contactName);
        }
    }

    private static void doNothing(View view, FragmentActivity activity, String number, String contactName) {
    }

    /**
     * Builds one row from a pair, with first as the label and second as the number, and appends it
     * to bottomSheetList.
     */
    private static void addNumberItem(LayoutInflater layoutInflater,
                                      final FragmentActivity activity,
                                      final ViewGroup rootBottomSheet,
                                      ViewGroup bottomSheetList,
                                      Pair<String, String> labelAndNumber,
                                      boolean hasVoipCallTypes,
                                      final String contactName) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params; the addView at the end is the only insertion.
        final View item = layoutInflater.inflate(R.layout.call_number_list_item, bottomSheetList, false);

        final TextView label = (TextView) item.findViewById(R.id.label);
        label.setText(labelAndNumber.first);

        final TextView number = (TextView) item.findViewById(R.id.number);
        number.setText(labelAndNumber.second);

        final View root = item.findViewById(R.id.root);
        final View icon = root.findViewById(butterknife.R.id.icon);

        final View cellularButton = item.findViewById(R.id.cellular);
        final LinearLayout layout = (LinearLayout) item.findViewById(R.id.call_types_layout);
        ImageView arrow = (ImageView) item.findViewById(R.id.arrow);

        // A tap calls the empty doNothing with the row's number and then records a CELLULAR_CALL
        // analytics event; this listener starts no call itself.
        cellularButton.setOnClickListener((view) -> {
            doNothing(rootBottomSheet, activity, labelAndNumber.second, contactName);
            AnalyticsTracker.trackContent(AnalyticsContract.ID.CELLULAR_CALL, AnalyticsContract.ContentType.CELLULAR_CALL);
        });

        // Only when true does the row show its call-types layout and hide the icon; otherwise both
        // keep their inflated defaults.
        if (hasVoipCallTypes) {
            layout.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        }

        bottomSheetList.addView(item);
    }

    private static void addVoipItem(LayoutInflater layoutInflater,
                                    ViewGroup bottomSheetList,
                                    Runnable startVoipCallRunnable) {
        final View item = layoutInflater.inflate(R.layout.veon_call_list_item, bottomSheetList, false);
        // The analytics event is recorded before the runnable runs, so it is logged even if
        // starting the call fails.
        item.setOnClickListener((v) -> {
            AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_114, AnalyticsContract.ContentType.VOIP_CALL);
            startVoipCallRunnable.run();
        });
        bottomSheetList.addView(item);
    }

    /**
     * Returns false and shows nothing when there is no activity or isResumed() reports false.
     * Otherwise it shows the dialog under the given tag in the activity's support fragment manager
     * and returns true.
     */
    public static boolean showMicPermissionDialog(@Nullable MainActivity mainActivity, String tag) {
        if (mainActivity == null || !mainActivity.isResumed()) {
            Logger.info("showMicPermissionDialog: skipped");
            return false;
        }

        final Resources res = mainActivity.getResources();
        ConfirmationDialogFragment
                .newInstanceWithIcon(res.getString(R.string.no_microphone_permission),
                        res.getString(R.string.no_microphone_permission_text),
                        -1)
                .show(mainActivity.getSupportFragmentManager(), tag);
        return true;
    }
}
