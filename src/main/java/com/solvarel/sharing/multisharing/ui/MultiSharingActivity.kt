package com.solvarel.sharing.multisharing.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.jaldatro.common.logging.Logger
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.sharing.multisharing.MultiSharingEvent
import com.solvarel.sharing.multisharing.MultiSharingRouterImpl
import com.solvarel.sharing.multisharing.MultisharingComponent
import com.solvarel.sharing.multisharing.MultisharingInteractor
import com.solvarel.sharing.multisharing.SharingData
import com.solvarel.sharing.multisharing.events.MediaSelection
import com.solvarel.sharing.search.OnSharingSearchListener
import com.solvarel.sharing.search.SharingSearchLayout
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Base of the sharing screens: reads what was shared from the launching intent, lets the user
 * pick the chats in the embedded search list and sends through the presenter. Subclasses give the
 * layout, show the recipient count and the shared data, and add their own listeners.
 */
abstract class MultiSharingActivity : AppCompatActivity(), OnSharingSearchListener {

    lateinit var presenter: MultisharingPresenter

    lateinit var navigatorHolder: NavigatorHolder

    protected val disposables = CompositeDisposable()

    /** The screen's events, fed to the presenter. */
    protected val subject: PublishSubject<MultiSharingEvent> = PublishSubject.create()

    /** The media the user chose or edited (media screen). */
    protected val sharingSubject: PublishSubject<MediaSelection> = PublishSubject.create()

    /** Cleared while reading the intent when a shared uri cannot be read by this app. */
    var uriPermissionChecked = true

    /**
     * Whether the shared files can be edited and processed before sending: only when every shared
     * uri could be read; otherwise items go out as received.
     */
    protected var isMultiSelectionEnabled = false

    private val searchLayout by bindView<SharingSearchLayout>(R.id.activity_multi_share_search)

    abstract fun getLayoutId(): Int

    abstract fun setCount(count: Int)

    abstract fun setSharingData(data: SharingData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        VeonDagger.getInstance(this).get(MultisharingComponent::class.java).injectMultisharing(this)
        navigatorHolder.setAndroidNavigator(MultiSharingRouterImpl.SCREEN_NAME, AndroidNavigator(this))

        val data = getSharingData()
        isMultiSelectionEnabled = uriPermissionChecked
        setListeners()
        subject.onNext(MultiSharingEvent.DataReceived(data))
        setSharingData(data)

        val selection = presenter.currentSelection()
        searchLayout.setData(selection.map { it.id }.toLongArray(),
                selection.map { it.type.ordinal }.toIntArray(),
                selection.map { it.isSelected }.toBooleanArray(),
                this)
    }

    /**
     * Subscribes the presenter to the screen's events; subclasses add theirs after calling this.
     */
    open fun setListeners() {
        val events = Observable.merge(subject, sharingSubject.map { MultiSharingEvent.MediaSelected(it) })
        disposables += presenter.bind(events)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ render(it) }, { Logger.exception(it) })
    }

    private fun render(result: MultisharingInteractor.Result) {
        when (result) {
            is MultisharingInteractor.Result.RecipientsCount -> setCount(result.count)
            is MultisharingInteractor.Result.Failed -> {
                Logger.exception(result.error)
                Toast.makeText(this, R.string.common_error, Toast.LENGTH_LONG).show()
            }
            is MultisharingInteractor.Result.Sent, is MultisharingInteractor.Result.Closed -> Unit
        }
    }

    open fun onSendClicked() {
        finishSharing()
    }

    /** Sends the shared content to the selected chats; the router leaves the screen afterwards. */
    fun finishSharing() {
        subject.onNext(MultiSharingEvent.SendClicked)
    }

    /** True when this app may not read [uri] (the sharing app granted no read access). */
    fun checkUriPermission(uri: Uri): Boolean =
            checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED

    override fun onSharingSearchBackPressed(selectedUserId: LongArray, type: IntArray, isSelected: BooleanArray, isSending: Boolean) {
        subject.onNext(MultiSharingEvent.RecipientsChanged(selectedUserId, type, isSelected))
        if (isSending) {
            onSendClicked()
        }
    }

    override fun setRecipientsCount(count: Int) {
        setCount(count)
    }

    override fun onBackPressed() {
        subject.onNext(MultiSharingEvent.BackPressed)
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        navigatorHolder.removeAndroidNavigator(MultiSharingRouterImpl.SCREEN_NAME)
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(MultisharingComponent::class.java)
        }
        super.onDestroy()
    }

    /** The MIME types the screens accept as images and as videos. */
    object MimeTypes {
        fun images(): List<String> = listOf("image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp", "image/webp")

        fun videos(): List<String> = listOf("video/mp4", "video/3gpp", "video/webm", "video/mpeg", "video/quicktime")
    }
}
