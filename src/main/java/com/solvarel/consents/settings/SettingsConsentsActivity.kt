/*
 * Shows a list of consent items the user can tick and save, using an MVI loop. Toolbar,
 * save-button, retry and adapter events become SettingsConsentsIntention values, which are merged
 * into one stream and bound to the presenter. The presenter's SettingsConsentsState stream is
 * rendered on the main thread. An intent extra switches the screen into update mode, which changes
 * the title, toolbar actions and button text, and makes a save or a back press finish with a
 * result. Injection and navigator registration happen in onCreate before the streams are
 * subscribed, and are undone in onDestroy only when the activity is finishing.
 */
package com.solvarel.consents.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.toRx2
import com.solvarel.common.text.unsafeLazy
import com.solvarel.components.loaders.VeonOverlayLoader
import com.solvarel.components.toolbars.VeonSimpleToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import com.jaldatro.veon.sdk.widget.OverlayErrorLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SettingsConsentsActivity : AppCompatActivity(), MVIView, SettingsConsentsAdapterCallbacks {

    @Inject internal lateinit var presenter: SettingsConsentsPresenter
    @Inject internal lateinit var navigatorHolder: NavigatorHolder

    private var disposables: CompositeDisposable? = null
    /**
     * Read once from the launching intent in onCreate. It decides the toolbar, the button text,
     * the back behaviour, the flag carried by Init and retry intentions, and whether a saved state
     * finishes the screen.
     */
    private var consentsUpdateRequired = false

    /**
     * Carries adapter callbacks into the merged intention stream. Being a PublishSubject, it drops
     * any event emitted before presenter.bind subscribes.
     */
    private val intentionsSubject = PublishSubject.create<SettingsConsentsIntention>()

    private val veonSimpleToolbar by bindView<VeonSimpleToolbar>(R.id.consents_settings_toolbar)
    private val recyclerView by bindView<RecyclerView>(R.id.consents_settings_recycler_view)
    private val loadingLayout by bindView<VeonOverlayLoader>(R.id.consents_settings_veon_overlay_loading)
    private val errorLayout by bindView<OverlayErrorLayout>(R.id.consents_settings_overlay_error_layout)
    private val saveButton by bindView<Button>(R.id.consents_settings_save_button)

    private val consentsAdapter by unsafeLazy { SettingsConsentsAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consents_settings)

        // Must run before the presenter and navigatorHolder are read, since both are lateinit and
        // would throw UninitializedPropertyAccessException otherwise.
        VeonDagger.from(this).get<SettingsConsentsComponent>(SettingsConsentsComponent::class.java).inject(this)
        navigatorHolder.setNavigator(SettingsConsentsRouter.SCREEN_NAME, AndroidNavigator(this))

        errorLayout.setTitleMessage(R.string.widget_overlay_error_general_error)
        consentsUpdateRequired = intent.getBooleanExtra(EXTRA_CONSENTS_UPDATE_REQUIRED, false)

        // The three subscriptions are held together so onDestroy can dispose them in one call. The
        // states stream is subscribed before bind is called, so it is already listening when the
        // Init intention is sent.
        disposables = CompositeDisposable(presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render),
                presenter.bind(intentions()),
                veonSimpleToolbar.actions
                        .filter(VeonToolbarFilter())
                        .toRx2()
                        .subscribe { Navigator.goBack(this) })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = consentsAdapter

        if (consentsUpdateRequired) {
            veonSimpleToolbar.setVeonTitle(R.string.consents_update_title)
            veonSimpleToolbar.setActionVisibilities(View.GONE, View.VISIBLE)
            saveButton.setText(R.string.consents_update_save)
        }
    }

    override fun onDestroy() {
        disposables?.dispose()
        disposables = null
        // When the activity is destroyed without finishing, as on rotation, the presenter,
        // navigator and component are kept; they are released only on a real finish.
        if (isFinishing) {
            navigatorHolder.removeNavigator(SettingsConsentsRouter.SCREEN_NAME)
            presenter.destroy()
            VeonDagger.from(this).remove(SettingsConsentsComponent::class.java)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // In update mode, back gives the caller RESULT_CANCELED, distinct from the RESULT_OK that
        // render sets after a save.
        if (consentsUpdateRequired) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConsentChecked(checked: Boolean, model: SettingsConsentsItemViewModel) {
        intentionsSubject.onNext(SettingsConsentsIntention.ConsentChecked(checked, model))
    }

    override fun onLinkClick(url: String) {
        intentionsSubject.onNext(SettingsConsentsIntention.LinkClick(url))
    }

    private fun intentions(): Observable<SettingsConsentsIntention> {
        // The cast widens the type so that merge infers Observable<SettingsConsentsIntention>.
        // Init is emitted once per subscription.
        val init = Observable.just(SettingsConsentsIntention.Init(consentsUpdateRequired) as SettingsConsentsIntention)
        // Save takes the adapter's items at click time, which are those of the last rendered
        // state.
        val save = RxView.clicks(saveButton).map { SettingsConsentsIntention.Save(consentsAdapter.items) }
        val errorRetry = errorLayout.subtitleClicks.map { SettingsConsentsIntention.SubtitleClick(consentsUpdateRequired) }.toRx2()
        return Observable.merge(init, save, errorRetry, intentionsSubject)
    }

    /**
     * Each state replaces the whole list and redraws every row, while the loader and error overlay
     * follow the state's flags. For example, a state with saved=true closes the screen with
     * RESULT_OK only in update mode; otherwise the screen stays open.
     */
    private fun render(state: SettingsConsentsState) {
        if (state.isLoading) loadingLayout.start() else loadingLayout.stop()
        if (null == state.error) errorLayout.setGone() else errorLayout.makeVisible()
        consentsAdapter.items = state.items
        consentsAdapter.notifyDataSetChanged()
        if (state.saved && consentsUpdateRequired) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Set to ask the user to update consents; the screen then finishes with a result.
         */
        const val EXTRA_CONSENTS_UPDATE_REQUIRED = "EXTRA_CONSENTS_UPDATE_REQUIRED"

        /**
         * Makes build callable from Java as a static method, without going through Companion.
         */
        @JvmStatic
        fun build(context: Context, consentsUpdateRequired: Boolean): Intent {
            val i = Intent(context, SettingsConsentsActivity::class.java)
            i.putExtra(EXTRA_CONSENTS_UPDATE_REQUIRED, consentsUpdateRequired)
            return i
        }
    }
}
