/*
 * Keeps a single app-wide onboarding step number in memory and in preferences. getInstance loads
 * the stored value once, setState writes changes back and posts a ContactPlaceholder event, and
 * the synchronized accessors guard the in-memory value.
 */
package com.solrevik.button.stories.onboarding;

import android.content.Context;

import com.solrevik.button.ui.contact.ContactPlaceholder;
import com.solvarel.common.prefs.PrefsBatchEditor;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public class OnboardingState {

    /**
     * Created eagerly, so every caller shares this object; appContext stays null until the first
     * getInstance call.
     */
    private static final OnboardingState instance = new OnboardingState();

    private int state;

    private Context appContext;

    private OnboardingState() {}

    public static OnboardingState getInstance(Context context) {
        // Only the first call reads ONBOARDING_STATE (default 0) from prefs; later calls ignore
        // the passed context.
        if (instance.appContext == null) {
            instance.appContext = context.getApplicationContext();
            instance.state = BaseApplication.getPrefs().getInt("ONBOARDING_STATE", 0);
        }
        return instance;
    }

    public synchronized void setState(int state) {
        Logger.debug("state: %d -> %d", this.state, state);
        // Setting the current value again returns early, so nothing is written and no event is
        // posted.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Before getInstance has run, appContext is null and the new value is kept only in memory.
        if (appContext != null) {
            BaseApplication.getPrefs().edit(editor -> saveState(state, editor));
        }
        EventBus.getDefault().post(new ContactPlaceholder());
    }

    private static Unit saveState(int state, PrefsBatchEditor editor) {
        editor.putInt("ONBOARDING_STATE", state);
        // USER_READY is stored as true only when the state is 11 and is rewritten on every change.
        editor.putBoolean("USER_READY", state == 11);
        return Unit.INSTANCE;
    }

    public synchronized int getState() {
        return state;
    }

}
