/*
 * Turns profile-screen actions into results and side effects: actionProcessor shares the incoming
 * action stream and routes each action type to one of three private transformers, then merges what
 * they emit. Load and refresh actions read the current identity to build the name and avatar. An
 * avatar URI change uploads the image, stores a new signature and emits an updated avatar.
 * Navigation actions log an analytics event, then open a screen, and emit nothing. The self-avatar
 * signature in prefs is shared state: the avatar path writes it, and both the user and avatar
 * paths read it.
 */
package com.solvarel.myprofile

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.identity.IdentityRepository
import com.solvarel.uploader.Upload
import com.solvarel.uploader.UploadRepository
import com.solvarel.uploader.Uploader
import com.solvarel.utils.avatars.AvatarSource
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class MyProfileInteractor(private val identityRepository: IdentityRepository,
                          private val userAccountRepository: UserAccountRepository,
                          private val jidFactory: JidFactory,
                          private val router: MyProfileRouter,
                          private val analytics: MyProfileAnalytics,
                          private val uploader: Uploader,
                          private val uploadRepository: UploadRepository,
                          private val prefs: Prefs,
                          private val scheduler: Scheduler) : MVIInteractor<MyProfileAction, MyProfileResult> {

    /**
     * Each incoming action restarts the identity subscription through switchMap. Identities whose
     * jid is null or blank are dropped, so the !! below depends on this filter. LoadUser and
     * RefreshUser compose this transformer separately, so a refresh does not cancel the
     * subscription started by a load.
     */
    private val userProcessor: ObservableTransformer<Any, MyProfileResult> = ObservableTransformer { action ->
        action.switchMap { identityRepository.identityObservable }
                .filter { it.jid.isNotNullOrBlank() }
                .map { identity ->
                    val userJid = jidFactory.create(identity.jid!!).bare
                    // A missing first or last name becomes an empty string, and a missing stored
                    // signature also falls back to an empty string.
                    MyProfileResult.UserLoaded(identity.firstName ?: "",
                            identity.lastName ?: "",
                            AvatarSource(userJid,
                                    true,
                                    prefs.getString("KEY_SELF_AVATAR_SIGNATURE") ?: "",
                                    AvatarUtils.getVariant(userJid)))
                }
    }

    /**
     * switchMap abandons the upload for an earlier URI once a newer URI arrives. Only
     * UploadStatusChanged events pass the filter, and each one writes a fresh signature and
     * re-subscribes to the main user jid.
     */
    private val avatarChangedProcessor: ObservableTransformer<in MyProfileAction.UserAvatarUriChanged, out MyProfileResult> = ObservableTransformer<MyProfileAction.UserAvatarUriChanged, MyProfileResult> { upstream ->
        upstream.switchMap { action ->
            uploader.upload(action.uri, "image/jpeg")
                    .flatMapObservable { uploadRepository.getUpload(it) }
                    .subscribeOn(scheduler)
        }
                .filter { it is Upload.UploadStatusChanged }
                // store a fresh signature for the uploaded self avatar
                .map {
                    // This write must run before the read in the AvatarChanged mapping below, so
                    // the emitted AvatarSource carries the new signature: the current epoch time
                    // in milliseconds as a string.
                    prefs.putString("KEY_SELF_AVATAR_SIGNATURE", System.currentTimeMillis().toString())
                }
                .switchMap { userAccountRepository.observeMainUserJid() }
                .map { jid -> MyProfileResult.AvatarChanged(AvatarSource(jid.bare,
                        true,
                        prefs.getString("KEY_SELF_AVATAR_SIGNATURE") ?: "",
                        AvatarUtils.getVariant(jid.bare)))
                }
    }

    private val navigationProcessor = ObservableTransformer<MyProfileAction.Navigation, MyProfileResult> { action ->
        action
                .map { it.item }
                .flatMap {
                    // This when is the lambda's result, so it must cover every
                    // MyProfileNavigationItem value, and a new item needs its own branch. Each
                    // branch logs its analytics event before calling the router. The Completable
                    // turned into an Observable completes without emitting, so navigation adds no
                    // results.
                    when (it) {
                        MyProfileNavigationItem.AVATAR -> {
                            Completable.fromAction {
                                analytics.trackGoToAvatarChange()
                                router.openChangeAvatar()
                            }.toObservable()
                        }
                        MyProfileNavigationItem.FOLLOWING -> {
                            Completable.fromAction {
                                analytics.trackGoToFollowing()
                                router.openFollowing()
                            }.toObservable()
                        }
                        MyProfileNavigationItem.PROFILE -> {
                            Completable.fromAction {
                                analytics.trackGoToEditProfile()
                                router.openProfile()
                            }.toObservable()
                        }
                        MyProfileNavigationItem.SETTINGS -> {
                            Completable.fromAction {
                                analytics.trackGoToSettings()
                                router.openSettings()
                            }.toObservable()
                        }
                        MyProfileNavigationItem.PEOPLE -> {
                            Completable.fromAction {
                                analytics.trackGoToPeople()
                                router.openPeople()
                            }.toObservable()
                        }
                        MyProfileNavigationItem.ORDERS_HISTORY -> {
                            Completable.fromAction {
                                analytics.trackGoToOrdersHistory()
                                router.openOrdersHistory()
                            }.toObservable()
                        }
                        MyProfileNavigationItem.PAYMENTS -> {
                            Completable.fromAction {
                                analytics.trackGoToPaymentMethods()
                                router.openPayments()
                            }.toObservable()
                        }
                    }
                }
    }

    /**
     * Observing on the scheduler and then calling publish gives the four ofType branches one
     * shared upstream subscription. Each action therefore reaches only the branch that matches its
     * class.
     */
    override fun actionProcessor(): ObservableTransformer<in MyProfileAction, out MyProfileResult> = ObservableTransformer<MyProfileAction, MyProfileResult> { actions ->
        actions.observeOn(scheduler).publish { action ->
            Observable.merge(listOf(
                    action.ofType(MyProfileAction.LoadUser::class.java).compose(userProcessor),
                    action.ofType(MyProfileAction.RefreshUser::class.java).compose(userProcessor),
                    action.ofType(MyProfileAction.UserAvatarUriChanged::class.java).compose(avatarChangedProcessor),
                    action.ofType(MyProfileAction.Navigation::class.java).compose(navigationProcessor)
            ))
        }
    }
}
