/*
 * StateChanger run on each backstack change. It tracks an analytics event when the new top key is
 * a ScreenInfo, resets the presenters of scoped components the change leaves behind, and then
 * signals completion. It holds the activity only weakly, and throws rather than completing if the
 * activity is gone. scopedKeys picks previous-state ScopedKeys whose group no new-state key uses,
 * and resetScopes looks up each group's component in VeonDagger.
 */
package com.jaldatro.veon.sdk.flow;

import android.app.Activity;
import android.content.Context;

import com.solvarel.analytics.core.Analytics;
import com.solvarel.analytics.core.AnalyticsEvent;
import com.solvarel.common.EnrichedList;
import com.solvarel.common.Preconditions;
import com.solvarel.di.VeonDagger;
import com.solvarel.navigation.PresenterComponent;
import com.jaldatro.veon.sdk.analytics.ScreenInfo;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.dagger.scopes.ScopedKey;
import com.zhuinden.simplestack.StateChange;
import com.zhuinden.simplestack.StateChanger;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ActivityKeyChanger implements StateChanger {

    private final WeakReference<Activity> activityRef;

    ActivityKeyChanger(Activity activity) {
        activityRef = new WeakReference<>(Preconditions.requireNonNull(activity, "activity"));
    }

    @Override
    public void handleStateChange(StateChange stateChange, StateChanger.Callback completionCallback) {
        Activity activity = activityRef.get();
        if (activity == null) {
            // Throwing here means completionCallback is never called for this change.
            throw new IllegalStateException("No Activity reference in KeyChanger");
        }

        // The screen is logged before scopes are reset, and completion is signalled only after
        // both steps.
        logScreen(activity, stateChange.topNewState());

        resetScopes(stateChange, activity);

        completionCallback.stateChangeComplete();
    }

    /**
     * Keys that are not ScreenInfo are skipped. For a ScreenInfo, each int is resolved with
     * getString, so an invalid resource id throws Resources.NotFoundException.
     */
    private static void logScreen(Context context, Object key) {
        if (key instanceof ScreenInfo) {
            ScreenInfo screenInfo = (ScreenInfo)key;
            AnalyticsEvent analyticsEvent = new AnalyticsEvent(context.getString(screenInfo.getScreenId()),
                    context.getString(screenInfo.getScreenName()),
                    context.getString(screenInfo.getScreenComponent()));
            Analytics.INSTANCE.track(analyticsEvent);
        }
    }

    private void resetScopes(StateChange stateChange, Activity activity) {
        List<ScopedKey> stateObjects = scopedKeys(stateChange);
        // reset the presenter of each component whose scope group only one side of the change holds
        for (ScopedKey key : stateObjects) {
            Class component = ScopeGroup.getClassFromValue(key.getScopeGroup());

            // The same activity-scoped VeonDagger instance that SimpleStackActivity removes
            // components from on its final back press.
            Object scopedObject = VeonDagger.getInstance(activity).get(component);

            // Components that are not a PresenterComponent are left untouched.
            if (scopedObject instanceof PresenterComponent) {
                PresenterComponent presenterComponent = (PresenterComponent) scopedObject;
                presenterComponent.providePresenter().reset();

            }
        }
    }

    private List<ScopedKey> scopedKeys(StateChange stateChange) {
        // Groups held by getNewState() are excluded. For example, getNewState() with an MGM key and
        // getPreviousState() with MGM and AUDIO_PARTNER keys resets only AUDIO_PARTNER. Two
        // getPreviousState() keys of the same group reset it twice.
        Set<ScopeGroup> exclude = new HashSet<>(new EnrichedList(stateChange.getNewState())
                .filter(ActivityKeyChanger::isScoped)
                .map(ActivityKeyChanger::scopeGroupOf));

        // The cast runs only after the instanceof filter, so non-scoped previous keys never reach
        // asScoped.
        return new EnrichedList<>(stateChange.getPreviousState())
                .filter(ActivityKeyChanger::isScopedTarget)
                .map(ActivityKeyChanger::asScoped)
                .filter(scoped -> notInGroups(exclude, scoped));
    }

    private static Boolean isScoped(Object key) {
        return key instanceof ScopedKey;
    }

    private static ScopeGroup scopeGroupOf(Object key) {
        return ((ScopedKey) key).getScopeGroup();
    }

    private static Boolean isScopedTarget(Object key) {
        return key instanceof ScopedKey;
    }

    private static ScopedKey asScoped(Object key) {
        return (ScopedKey) key;
    }

    private static Boolean notInGroups(Set<ScopeGroup> groups, ScopedKey key) {
        return !groups.contains(key.getScopeGroup());
    }

}
