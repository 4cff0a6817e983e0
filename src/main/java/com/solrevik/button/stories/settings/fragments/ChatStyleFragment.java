/*
 * Lets the user pick a chat background from the phone, from a built-in gallery, or reset it to the
 * default. The choice is written to app preferences under BACKGROUND_TYPE together with either
 * CHAT_BACKGROUND_URI or CHAT_BACKGROUND_RESOURCE. Picking from the phone first checks the storage
 * read permission and requests it if needed; a grant re-runs the pick. Picker results come back
 * through onActivityResult by request code, and each outcome ends in a short Snackbar on the root
 * view.
 */
package com.solrevik.button.stories.settings.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.button.PresenterCache;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.mobileplan.mediapicker.ChatBackgroundPicker;
import com.solrevik.button.utils.PermissionUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.common.prefs.PrefsBatchEditor;
import com.solvarel.common.rx.RxUtils;
import com.solvarel.components.toolbars.VeonBaseToolbar;
import com.solvarel.components.toolbars.VeonSimpleToolbar;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import kotlin.Unit;

import rx.Subscription;

public class ChatStyleFragment extends BaseFragment implements AnalyticsScreen {

    @BindView(R.id.veon_toolbar) VeonSimpleToolbar veonToolbar;
    @BindView(R.id.root) View root;
    private Subscription toolbarSubscription;
    /**
     * Taken from PresenterCache in onCreate and may be null, so each picker action checks it
     * first.
     */
    private ChatBackgroundPicker backgroundPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundPicker = PresenterCache.getInstance().getMobilePlanPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_style, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LEFT closes the whole activity, while RIGHT pops only this fragment off the back stack.
        toolbarSubscription = veonToolbar.getActions().subscribe(new LoggingObserver() {
            @Override
            public void onNext(Object o) {
                handleToolbarAction((VeonBaseToolbar.ToolbarAction) o);
            }

            public void handleToolbarAction(VeonBaseToolbar.ToolbarAction tb) {
                if (tb == VeonBaseToolbar.ToolbarAction.LEFT) {
                    getActivity().finish();
                } else if (tb == VeonBaseToolbar.ToolbarAction.RIGHT) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribed here so toolbar events stop once the view is gone.
        RxUtils.unsubscribe(toolbarSubscription);
    }

    @OnClick public void pickBackgroundFromPhone() {
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_42, AnalyticsContract.ContentType.CHAT_STYLE_BACKGROUND_FROM_PHONE);

        Context context = getContext();

        // A null context means the fragment is detached, and then the tap does nothing.
        if (backgroundPicker != null && context != null) {
            // Without the permission, the picker is not launched. The request result comes back
            // with code 1 in onRequestPermissionsResult, which calls this method again.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                backgroundPicker.launchMediaPicker(this);
            }
        }
    }

    @OnClick public void pickGalleryBackground() {
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_44, AnalyticsContract.ContentType.CHAT_STYLE_BACKGROUND_FROM_GALLERY);

        if (backgroundPicker != null) {
            backgroundPicker.launchBackgroundPicker(this);
        }
    }

    @OnClick public void defaultBackgroundClicked() {
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_45, AnalyticsContract.ContentType.CHAT_STYLE_BACKGROUND_DEFAULT);

        // Removing all three keys, instead of writing a value, leaves no stored background, which
        // is what makes the default apply.
        BaseApplication
                .getPrefs()
                .edit(prefsBatchEditor -> resetBackground(prefsBatchEditor));

        showMessage(R.string.default_background_set);
    }

    /**
     * Returns Unit because the prefs edit call takes a Kotlin function.
     */
    private static Unit resetBackground(PrefsBatchEditor prefsBatchEditor) {
        prefsBatchEditor.remove("BACKGROUND_TYPE");
        prefsBatchEditor.remove("CHAT_BACKGROUND_URI");
        prefsBatchEditor.remove("CHAT_BACKGROUND_RESOURCE");
        return Unit.INSTANCE;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 expects an image Uri under EXTRA_MEDIA_URI, and code 2 expects a gallery index
        // under EXTRA_SELECTED. Any other code goes to the superclass.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result with no intent counts as a pick error, while a missing Uri
                // gets its own message.
                if (data == null) {
                    showMessage(R.string.pick_image_error);
                    return;
                }

                Uri uri = data.getParcelableExtra("EXTRA_MEDIA_URI");

                if (uri == null) {
                    showMessage(R.string.cant_get_image);
                    return;
                }

                BaseApplication
                        .getPrefs()
                        .edit(prefsBatchEditor -> saveUriBackground(uri, prefsBatchEditor));

                showMessage(R.string.photo_background_updated);
            } else {
                showMessage(R.string.common_cancelled);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    // With code 2, a successful result that has no intent returns without any
                    // message.
                    return;
                }

                int index = data.getIntExtra("EXTRA_SELECTED", -1);

                // -1 is the default when EXTRA_SELECTED is missing, so an absent extra is reported
                // as cancelled.
                if (index == -1) {
                    showMessage(R.string.common_cancelled);
                } else {
                    BaseApplication.getPrefs().edit(prefsBatchEditor -> saveResourceBackground(index, prefsBatchEditor));
                    showMessage(R.string.background_updated);
                }
            } else {
                showMessage(R.string.common_cancelled);
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Marks the background as type 1 and removes the resource key, so only the Uri source is
     * stored.
     */
    private static Unit saveUriBackground(Uri uri, PrefsBatchEditor prefsBatchEditor) {
        prefsBatchEditor.putInt("BACKGROUND_TYPE", 1);
        prefsBatchEditor.putString("CHAT_BACKGROUND_URI", uri.toString());
        prefsBatchEditor.remove("CHAT_BACKGROUND_RESOURCE");
        return Unit.INSTANCE;
    }

    /**
     * Selecting index 3 stores BACKGROUND_TYPE 0 and CHAT_BACKGROUND_RESOURCE 3 and removes any
     * stored Uri, so the two sources never coexist.
     */
    private static Unit saveResourceBackground(int index, PrefsBatchEditor prefsBatchEditor) {
        prefsBatchEditor.remove("CHAT_BACKGROUND_URI");
        prefsBatchEditor.putInt("BACKGROUND_TYPE", 0);
        prefsBatchEditor.putInt("CHAT_BACKGROUND_RESOURCE", index);
        return Unit.INSTANCE;
    }

    /**
     * Anchored on root, which is null once the view is unbound.
     */
    private void showMessage(int resId) {
        Snackbar
                .make(root, resId, Snackbar.LENGTH_SHORT)
                .show();
    }


    private void requestStoragePermission() {
        // When a rationale is due, the request waits until the user taps OK on an indefinite
        // Snackbar; otherwise it is sent at once. Both paths use code 1 so the result reaches the
        // same branch.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Snackbar
                    .make(root, R.string.permission_media_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.common_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissionsSafely(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }
                    })
                    .show();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // On a grant, the pick is retried and re-checks the permission before launching the
            // picker. On a denial, only the rationale is shown. Other request codes get no
            // handling here.
            if (PermissionUtils.allGranted(grantResults)) {
                pickBackgroundFromPhone();
            } else {
                PermissionUtils.showPermissionRationale(this, R.string.permission_media_rationale);
            }
        }
    }

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(AnalyticsContract.ID.SCREEN_49, AnalyticsContract.Category.SETTINGS, AnalyticsContract.ContentType.SETTINGS_CHAT_STYLE);
    }
}
