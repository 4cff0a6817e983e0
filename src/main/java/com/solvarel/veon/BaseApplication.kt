/*
 * Starts the app process. It sets up the default EventBus, remote config, crash reporting and
 * logcat logging, then builds the dependency graph. The Prefs from that graph are kept in the
 * companion and handed to the app modules. The order matters: initDagger() must run before the
 * inject call, because the injected fields and sPrefs are lateinit and throw if read earlier.
 * Those injected fields must be in place before the performance tracker and instrumentation are
 * used. Two components, spotlight and MGM, are built and registered on an IO thread, so they may
 * not be registered yet when onCreate returns.
 */
package com.solvarel.veon

import android.app.Application
import android.support.v7.app.AppCompatDelegate
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.ndk.CrashlyticsNdk
import com.solrevik.button.ForegroundTracker
import com.solrevik.button.ConnectionManager
import com.solrevik.button.db.PrefsHolder
import com.solrevik.button.main.AppController
import com.solvarel.PrefsModule
import com.solvarel.common.analytics.ApplicationPerformanceTracker
import com.solvarel.common.instrumentation.AsyncCompositeInstrumentation
import com.solvarel.common.instrumentation.Instrumentation
import com.solvarel.common.prefs.Prefs
import com.solvarel.content.ContentManager
import com.solvarel.di.VeonDagger
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import com.solvarel.mgm.MgmAppComponent
import com.solvarel.mgm.SearchModule
import com.solvarel.mgm.invite.sms.search.DbContactsSearcher
import com.solvarel.mgm.invite.sms.search.DefaultContactsListFactory
import com.solvarel.repositories.FirstTimeLaunchRepositoryImpl
import com.solvarel.spotlight.AppIndexingModule
import com.solvarel.spotlight.ContactsServiceImpl
import com.solvarel.spotlight.AppIndexingComponent
import com.solvarel.utils.avatars.AvatarUtils
import com.jaldatro.common.logging.Logger
import com.jaldatro.common.logging.listeners.android.LogcatListener
import com.jaldatro.veon.sdk.bridge.SdkBridge
import io.fabric.sdk.android.Fabric
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class BaseApplication : Application() {
    @Inject internal lateinit var instrumentation: Instrumentation
    @Inject internal lateinit var asyncInstrumentation: AsyncCompositeInstrumentation
    @Inject lateinit var activityCounter: ForegroundTracker
    @Inject lateinit var serviceHelper: ConnectionManager
    @Inject lateinit var applicationPerformanceTracker: ApplicationPerformanceTracker

    /** Reacts to the signed-in user's state (MainButtonFragment tells it when the user is prepared). */
    val appController: AppController by lazy { AppController(FirstTimeLaunchRepositoryImpl(this)) }

    companion object {
        init {
            // Runs when the class is loaded, before onCreate, so vector drawables can be loaded
            // from resources app-wide from the start.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Assigned in initDagger(); calling getPrefs() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sPrefs: Prefs

        @JvmStatic
        fun getPrefs(): Prefs {
            return sPrefs
        }
    }

    override fun onCreate() {
        // Taken first so that the cold-launch time measured later includes all of the startup work
        // below it.
        val coldStartTime = System.currentTimeMillis()

        // Installs this configuration as the instance returned by EventBus.getDefault(). It has to
        // run before anything calls getDefault(), which is why it comes first.
        EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .logSubscriberExceptions(false)
                .installDefaultEventBus()

        VeonRemoteConfig.setDeveloperMode(false)
        // Must run before initAppModules(), which reads the content offers URL from remote config.
        VeonRemoteConfig.initialize(applicationContext)

        super.onCreate()
        Fabric.with(this, Crashlytics(), CrashlyticsNdk())

        Logger.addListener(LogcatListener())

        initDagger()
        initAppModules()

        // Fills the @Inject fields; applicationPerformanceTracker, instrumentation and
        // activityCounter are only usable from this point on.
        VeonDagger.getInstance(this).appComponent.inject(this)

        // The timestamp captured at the start is only passed on now, because the tracker field did
        // not exist until the inject call above.
        applicationPerformanceTracker.setColdLaunchStartTimestamp(coldStartTime)
        AvatarUtils.init(sPrefs)

        VeonRemoteConfig.setPrefs(sPrefs)

        instrumentation.start()
        asyncInstrumentation.start()
    }

    private fun initDagger() {
        val veonDagger = VeonDagger.getInstance(this)

        veonDagger.initialize(this)
        sPrefs = veonDagger.appComponent.prefs

        initMgmComponent(veonDagger)
    }

    // Builds the spotlight and MGM components off the main thread
    private fun initMgmComponent(veonDagger: VeonDagger) {
        Completable.fromAction {
            Logger.debug("Initializing MGM on " + Thread.currentThread())

            val appComponent = veonDagger.appComponent

            // Each lambda returns the one component built here, so repeated calls hand back the
            // same instance.
            val spotlightComponent = appComponent.plus(AppIndexingModule(ContactsServiceImpl(this)))
            veonDagger.register(AppIndexingComponent::class.java,
                    { spotlightComponent })

            val mgmAppComponent = appComponent.plus(SearchModule(DbContactsSearcher(this), DefaultContactsListFactory()))
            veonDagger.register(MgmAppComponent::class.java,
                    { mgmAppComponent })

        }.subscribeOn(Schedulers.io()).subscribe()
    }


    private fun initAppModules() {
        // Reads the same Prefs that initDagger() stored in sPrefs.
        val prefs: Prefs = VeonDagger.getInstance(this).appComponent.prefs

        ContentManager.init(VeonRemoteConfig.getContentfulOffersUrl())

        PrefsHolder.init(prefs)
        PrefsModule.init(prefs)

        SdkBridge.initialise(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is no longer visible, so it is
        // treated as the app moving to the background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Logger.info("Backgrounded")
            activityCounter.notifyListener()
        }
    }
}
