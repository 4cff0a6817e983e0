/*
 * Base activity that hosts a simple-stack Navigator inside a FrameLayout, starting from the
 * subclass's getStartKey, and routes activity results and permission requests to views. onCreate
 * sets the theme before super, installs the navigator with the key parceler, ActivityScopeCleaner
 * and ActivityKeyChanger, and then creates or restores the result map. Back goes first to a
 * satisfied ConditionChecker view, then to the navigator, and last to the default handler. A
 * result goes to the view whose id permissionsHandler recorded; failing that it is stored and
 * offered to every ActivityResultReceiver in the container.
 */
package com.jaldatro.veon.sdk.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvarel.common.NullSafeChecks;
import com.solvarel.di.VeonDagger;
import com.solvarel.results.ActivityResultHost;
import com.solvarel.results.ActivityResultReceiver;
import com.solvarel.results.ViewActivityResultHandler;
import com.solvarel.results.permissions.PermissionsRequest;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.ConditionChecker;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.utils.simplestack.ActivityScopeCleaner;
import com.jaldatro.veon.sdk.utils.simplestack.VeonParcelableConverter;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.KeyParceler;
import com.zhuinden.simplestack.navigator.DefaultStateChanger;
import com.zhuinden.simplestack.navigator.Navigator;

import java.util.HashSet;
import java.util.Set;

public abstract class SimpleStackActivity extends AppCompatActivity
        implements ActivityResultHost {

    private final static String tag = SimpleStackActivity.class.getCanonicalName();

    /**
     * Works for any Context whose getSystemService call ends in this activity, because the
     * override below answers the canonical class name with this.
     */
    public static SimpleStackActivity from(Context context) {
        return (SimpleStackActivity) context.getSystemService(tag);
    }

    @Override
    public Object getSystemService(String name) {
        if (tag.equals(name)) {
            return this;
        }
        return super.getSystemService(name);
    }

    private ActivityResultSparseArray activityResults;

    private final Set<Integer> pendingRequestCodes = new HashSet<>();

    /**
     * Passed to Navigator as its KeyParceler in setUpStack.
     */
    private final KeyParceler stateChanger = new VeonParcelableConverter();

    /**
     * Called from setUpStack inside this onCreate, so it runs before any code a subclass puts
     * after its super.onCreate call.
     */
    protected abstract LayoutKey getStartKey();

    private final ViewActivityResultHandler permissionsHandler = new ViewActivityResultHandler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // views created.
        setTheme(R.style.VeonAppTheme);
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);

        setUpStack(frameLayout);

        // A fresh start begins with an empty result map. On recreation, the map and the
        // permissions handler state come back from the keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            activityResults = new ActivityResultSparseArray(new SparseArray<>());
        } else {
            activityResults = savedInstanceState.getParcelable("state_activity_result_array");
            permissionsHandler.restoreState(savedInstanceState);
        }
    }

    private void setUpStack(ViewGroup frameLayout) {
        // ActivityKeyChanger runs as the external changer of DefaultStateChanger, and
        // ActivityScopeCleaner is notified when each change completes. The initial history holds
        // only getStartKey().
        Navigator.configure()
                .setKeyParceler(stateChanger)
                .addStateChangeCompletionListener(new ActivityScopeCleaner(this))
                .setStateChanger(DefaultStateChanger.configure().setExternalStateChanger(new ActivityKeyChanger(this))
                        .create(this, frameLayout))
                .install(this, frameLayout, History.single(getStartKey()));

    }

    // When only one key is left and back finishes the activity, drop the component of its scope group
    @Override
    public void onBackPressed() {

        // root is the first child of android.R.id.content, which is the FrameLayout set in
        // onCreate. Only its first child is checked as a ConditionChecker.
        ViewGroup root = NullSafeChecks.cast(((ViewGroup) NullSafeChecks.cast(findViewById(android.R.id.content))).getChildAt(0));

        View firstChild = root.getChildAt(0);

        // A satisfied checker consumes the press, so neither the navigator nor the default back
        // runs.
        if (firstChild instanceof ConditionChecker && ((ConditionChecker) firstChild).isSatisfied()) {
            Logger.debug("onBackPressed: view implements OnHardwareBackListener");
        } else if (Navigator.onBackPressed(this)) {
            Logger.debug("onBackPressed: go back with Flow");
        } else {
            // When only one key remains, its scope group's component is removed before the
            // activity's default back, which finishes the activity.
            if (Navigator.getBackstack(this).getHistory().size() == 1) {
                LayoutKey base = (LayoutKey) Navigator.getBackstack(this).getHistory().get(0); // get the current key

                VeonDagger.getInstance(this).remove(NullSafeChecks.cast(ScopeGroup.getClassFromValue(base.getScopeGroup())));
            }
            Logger.debug("onBackPressed: super.onBackPressed()");
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key string must match the one onCreate reads on recreation.
        outState.putParcelable("state_activity_result_array", activityResults);
        permissionsHandler.saveState(outState);
    }

    @Override
    public boolean requestActivityResult(int requestCode, int targetId, Intent intent, Bundle options) {
        // The handler takes targetId before requestCode, the reverse of this method's parameter
        // order.
        return permissionsHandler.requestActivityResult(this, targetId, requestCode, intent);
    }

    @Override
    public boolean requestPermissions(int requestCode, int targetId, PermissionsRequest request) {
        return permissionsHandler.requestPermissions(this, targetId, requestCode, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler maps the request code to the id of the requesting view. findViewById returns
        // null when no view with that id is currently attached.
        final int targetId = permissionsHandler.onActivityResult(requestCode);
        final View target = findViewById(targetId);

        if (target != null) {
            ((ActivityResultReceiver)target).onActivityResultReceived(requestCode, resultCode, data);

        } else {
            // Stored so the result survives recreation through onSaveInstanceState, then offered
            // to each receiver among the container's direct children.
            activityResults.put(requestCode, new ActivityResult(data, resultCode));

            ViewGroup container = NullSafeChecks.cast(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

            // Only direct children of the container are checked; receivers nested deeper are not
            // reached.
            for (int i =0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof ActivityResultReceiver) {
                    ((ActivityResultReceiver)view).onActivityResultReceived(requestCode, resultCode, data);
                }
            }
        }
    }
}
