/*
 * Builds the about screen from an inflated layout and fills its text views once, at construction,
 * from injected repositories. The user id arrives asynchronously: it is read on the io scheduler
 * and written on the main thread. That subscription, the licence taps and the filtered toolbar
 * actions all go into one CompositeDisposable. destroy() clears this container and removes the
 * screen's component from VeonDagger, so the owner has to call destroy() when the screen goes
 * away.
 */
package com.solvarel.about

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.about.dialogs.ThirdPartyLicenseDialog
import com.solvarel.about.di.AboutComponent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.layoutInflater
import com.solvarel.common.rx.toV2
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.di.VeonDagger
import com.solvarel.identity.IdentityRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.veon.russia.R
import com.solvarel.xmpp.providers.ConnectionSource
import com.solvarel.xmpp.repositories.UserAccountRepository
import com.jaldatro.common.navigation.Navigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The about screen: app version, the signed-in number, chat address and user id, and the
 * third-party licences.
 */
class AboutLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    @Inject lateinit var analytics: AnalyticsService
    @Inject lateinit var identity: IdentityRepository
    @Inject lateinit var xmppConnection: UserAccountRepository
    @Inject lateinit var xmppProviders: ConnectionSource
    @Inject lateinit var repository: MainUserRepository

    private val toolbarView: VeonToolbar by bindView(R.id.about_toolbar)
    private val versionView: TextView by bindView(R.id.about_version)
    private val phoneView: TextView by bindView(R.id.about_phone)
    private val jidView: TextView by bindView(R.id.about_jid)
    private val userIdView: TextView by bindView(R.id.about_user_id)
    private val licencesView: TextView by bindView(R.id.about_licenses)

    private val disposables = CompositeDisposable()

    init {
        orientation = VERTICAL
        context.layoutInflater().inflate(R.layout.about_layout, this, true)

        // Layout previews in the editor skip injection and data, leaving the inflated views as
        // they are.
        if (!isInEditMode) {
            // Injection has to come first, because the lines below read lateinit fields that would
            // throw if unset.
            VeonDagger.getInstance(context).get(AboutComponent::class.java).inject(this)

            versionView.text = context.getString(R.string.about_version, versionName(context))
            phoneView.text = context.getString(R.string.about_phone, identity.identity.fullPhoneDigits.toString())
            // Without a JID the address part is left empty rather than showing null.
            jidView.text = context.getString(R.string.about_jid, xmppConnection.userJid?.toString().orEmpty())

            // Errors are swallowed, so on failure the user id view keeps its inflated text.
            disposables.add(repository.mainUserId
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userIdView.text = context.getString(R.string.about_user_id, it.toString()) }, { }))

            disposables.add(RxView.clicks(licencesView)
                .subscribe { ThirdPartyLicenseDialog(context).show() })

            // Only actions that pass VeonToolbarFilter navigate back.
            disposables.add(toolbarView.actions
                .filter(VeonToolbarFilter())
                .toV2()
                .subscribe { Navigator.navigateBack(context) })
        }
    }

    /**
     * The owner calls this when the screen goes away, to stop the subscriptions.
     */
    fun destroy() {
        // Disposing stops the user id callback from writing to the views of a closed screen.
        disposables.dispose()
        VeonDagger.getInstance(context).remove(AboutComponent::class.java)
    }

    /**
     * A null versionName becomes an empty string, so the version line still formats.
     */
    private fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
