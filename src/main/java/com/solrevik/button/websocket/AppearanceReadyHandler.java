/*
 * Tracks whether the incoming event stream has gone quiet, keeping the result in prefs and
 * announcing it on the EventBus. Each incoming event calls scheduleReadyDelayed, which restarts a
 * 5-second main-thread timer. When that timer fires, or when markReady runs, the ready runnable
 * stores the flag and posts BEEventsEnded. lockForUpdateState cancels the timer and stops any
 * rescheduling until the runnable runs again.
 */
package com.solrevik.button.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrevik.button.eventbus.common.BEEventsEnded;
import com.solrevik.button.eventbus.common.BEUsersParsed;
import com.solvarel.PrefsModule;
import com.solvarel.common.prefs.Prefs;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

public class AppearanceReadyHandler {

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Posts BEEventsEnded(true) only on the first transition, because ready is read before it is
	 * set. Clearing locked is what lets scheduleReadyDelayed work again after lockForUpdateState.
	 */
	private final Runnable readyRunnable = new Runnable() {
		@Override
		public void run() {
			final Prefs prefs = PrefsModule.getPrefs();
			prefs.putBoolean("EVENTS_APPEARANCE_HANDLER_READY", true);
			EventBus.getDefault().post(new BEEventsEnded(!ready));
			ready = true;
			locked = false;
		}
	};

	private static Context appContext;
	private static final AppearanceReadyHandler instance = new AppearanceReadyHandler();
	private volatile boolean ready;
	private volatile boolean usersReady;
	private volatile boolean locked;

	private AppearanceReadyHandler() {
		// empty
	}
	
	public static AppearanceReadyHandler getInstance(Context context) {
		synchronized (AppearanceReadyHandler.class) {
			if (appContext == null) {
				appContext = context.getApplicationContext();
				// The stored flag seeds both ready and usersReady, once per process, on the first
				// call.
				instance.ready = instance.usersReady = PrefsModule.getPrefs().getBoolean("EVENTS_APPEARANCE_HANDLER_READY", false);
			}
		}
		return instance;
	}

	void lockForUpdateState() {
		Logger.debug("lockForUpdateState");
		locked = true;
		handler.removeCallbacks(readyRunnable);
	}

	public void markReady() {
		Logger.debug("markReady");

		if (this.ready) {
			EventBus.getDefault().post(new BEEventsEnded(false));
		} else {
			handler.removeCallbacks(readyRunnable);
			// Runs at once on the calling thread rather than through the handler.
			readyRunnable.run();
		}
	}

	void markUsersReady() {
		Logger.debug("markUsersReady");

		EventBus.getDefault().post(new BEUsersParsed(!usersReady));
		this.usersReady = true;
	}

	public void scheduleReadyDelayed() {
		if (ready || locked) {
			return;
		}

		handler.removeCallbacks(readyRunnable);
		handler.postDelayed(readyRunnable, 5_000);
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isReadyOrUsersReady() {
		return ready || usersReady;
	}

	public void onReadyRequested() {
        scheduleReadyDelayed();
	}

	public void reset() {
		Logger.debug("reset");
		// Clears only the in-memory flag; the stored pref stays true.
		ready = false;
	}
}
