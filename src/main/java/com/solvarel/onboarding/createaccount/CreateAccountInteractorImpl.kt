/*
 * Turns the create-account screen's actions into screen results by sending each action kind to its
 * own processor and merging what they emit. Name edits are validated and saved to the stored
 * identity, and a chosen avatar URI is held until the user confirms. Confirmation creates the
 * account, uploads the avatar if there is one, marks the account as created and opens the chat
 * index. Two atomic fields are shared between processors: the pending avatar URI and whether
 * account creation has already succeeded. Navigation actions emit no results, only router calls.
 */
package com.solvarel.onboarding.createaccount

import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.model.Identity
import com.solvarel.onboarding.createaccount.usecases.CreateAccountUseCase
import com.solvarel.onboarding.createaccount.usecases.NameValidator
import com.solvarel.repositories.FirstTimeLaunchRepository
import com.solvarel.uploader.Upload
import com.solvarel.uploader.UploadRepository
import com.solvarel.uploader.Uploader
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

class CreateAccountInteractorImpl(
    private val router: CreateAccountRouter,
    private val identityRepository: IdentityRepository,
    private val createAccountUseCase: CreateAccountUseCase,
    private val nameValidator: NameValidator,
    private val analytics: AnalyticsService,
    private val uploader: Uploader,
    private val uploadRepository: UploadRepository,
    private val firstTimeLaunchRepository: FirstTimeLaunchRepository,
    private val scheduler: Scheduler
) : CreateAccountInteractor {

    override fun actionProcessor(): ObservableTransformer<in CreateAccountAction, out CreateAccountResult> {
        // observeOn puts all processing on the injected scheduler, and publish gives every branch
        // the same single subscription to the action stream, so each action reaches every filter
        // once.
        return ObservableTransformer<CreateAccountAction, CreateAccountResult> { action ->
            action.observeOn(scheduler).publish { shared ->
                Observable.merge(listOf<Observable<CreateAccountResult>>(
                    shared.ofType(CreateAccountAction.Init::class.java)
                        .compose(initProcessor),
                    shared.ofType(CreateAccountAction.GetLastState::class.java)
                        .map(GetLastStateMapper),
                    shared.ofType(CreateAccountAction.UserAvatarUriChanged::class.java)
                        .compose(avatarChangedProcessor),
                    shared.filter(ActionFilter()).compose(routerProcessor),
                    shared.ofType(CreateAccountAction.UserConfirmAccountCreation::class.java)
                        .compose(createAccountProcessor),
                    shared.ofType(CreateAccountAction.UserNameChanged::class.java)
                        .compose(userNameProcessor)

                ))
            }
        }
    }

    /**
     * Null means no avatar is waiting to be uploaded. avatarChangedProcessor sets it, uploadAvatar
     * reads it, and it is cleared once an upload completes.
     */
    private val avatarUri = AtomicReference<String>(null)
    /**
     * Becomes true only after createAccountUseCase completes. A later confirmation, such as a
     * retry after a failed avatar upload, then skips creation and only repeats the upload step.
     */
    private val accountCreated = AtomicReference<Boolean>(false)


    /**
     * Tracks the screen view, then reads the stored identity and reports its names with their
     * validity; switchMap drops a pending read if another Init arrives.
     */
    private val initProcessor: ObservableTransformer<in CreateAccountAction, out CreateAccountResult> =
        ObservableTransformer {
            it.doOnNext { analytics.track(AnalyticsEvent(AnalyticsContract.ID.NEW_ONBOARDING.id, AnalyticsContract.ScreenName.CREATE_PROFILE.screenName, AnalyticsContract.Category.ONBOARDING.categoryName)) }
                .switchMap {
                    Observable.fromCallable {
                        val currentIdentity = identityRepository.getIdentity()
                        // A missing name becomes an empty string, so the validator always gets a
                        // value and the result carries no nulls.
                        val firstName = currentIdentity.getFirstName() ?: ""
                        val lastName = currentIdentity.getLastName() ?: ""
                        val isFirstNameValid = nameValidator.validate(firstName) == NameValidator.ValidationResult.VALID
                        val isLastNameValid = nameValidator.validate(lastName) == NameValidator.ValidationResult.VALID
                        // Both names must be VALID; a valid first name with an invalid last name
                        // gives isNameValid false but isFirstNameValid true.
                        val isNamesValid = isFirstNameValid && isLastNameValid

                        return@fromCallable CreateAccountResult.NamesChecked(
                            phone = "",
                            firstName = firstName,
                            lastName = lastName,
                            isNameValid = isNamesValid,
                            isFirstNameValid = isFirstNameValid,
                            isLastNameValid = isLastNameValid
                        )
                    }
                }
        }

    /**
     * Every edit is saved to the identity before validation, so invalid names are stored too, and
     * Init later reads them back.
     */
    private val userNameProcessor: ObservableTransformer<in CreateAccountAction.UserNameChanged, out CreateAccountResult> =
        ObservableTransformer {
            it.map { action ->
                updateIdentity {
                    setFirstName(action.firstName)
                        .setLastName(action.lastName)
                }
                val isFirstNameValid =
                    nameValidator.validate(action.firstName) == NameValidator.ValidationResult.VALID
                val isLastNameValid =
                    nameValidator.validate(action.lastName) == NameValidator.ValidationResult.VALID
                val isNameValid = isFirstNameValid && isLastNameValid
                CreateAccountResult.NamesChecked(
                    phone = "",
                    firstName = action.firstName,
                    lastName = action.lastName,
                    isNameValid = isNameValid,
                    isFirstNameValid = isFirstNameValid,
                    isLastNameValid = isLastNameValid
                )
            }
        }

    /**
     * Keeps the URI for the upload that runs at confirmation and echoes it back so the screen can
     * show it.
     */
    private val avatarChangedProcessor:
            ObservableTransformer<in CreateAccountAction.UserAvatarUriChanged, out CreateAccountResult> =
        ObservableTransformer {
            it.map { action ->
                avatarUri.set(action.uri)
                return@map CreateAccountResult.AvatarUriChanged(action.uri)
            }
        }

    /**
     * Emits no results: each action only triggers a router call, and the Completable becomes an
     * empty Observable.
     */
    private val routerProcessor: ObservableTransformer<in CreateAccountAction, CreateAccountResult> =
        ObservableTransformer {
            it.doOnNext { action ->
                if (action == CreateAccountAction.ProceedAction) analytics.track(
                    ContentEvent(
                        AnalyticsContract.ID.NEW_ONBOARDING.id,
                        AnalyticsContract.ContentType.PROFILE_PHOTO_ADD.contentTypeName
                    )
                )
            }.flatMapCompletable {
                Completable.fromAction {
                    // Any other action that passes the filter does nothing here.
                    when (it) {
                        CreateAccountAction.ProceedAction -> router.showChatIndexScreen()
                        CreateAccountAction.BackAction -> router.showPreviousScreen()
                        CreateAccountAction.ShowImagePicker -> router.showImagePicker()
                        else -> Unit
                    }
                }
            }.toObservable<CreateAccountResult>()
        }

    /**
     * A confirmation first emits ShowLoader, then creates the account unless that already
     * succeeded, then runs the avatar flow. Errors from either step are mapped to a result, so the
     * outer stream keeps running; a new confirmation cancels one still in flight.
     */
    private val createAccountProcessor: ObservableTransformer<
            in CreateAccountAction.UserConfirmAccountCreation, out CreateAccountResult> =
        ObservableTransformer {
            it.doOnNext { analytics.track(ContentEvent(AnalyticsContract.ID.NEW_ONBOARDING.id, AnalyticsContract.ContentType.PROFILE_CREATE_TICK.contentTypeName)) }
                .switchMap { action ->
                    val operation = if (accountCreated.get()) Completable.complete()
                    else createAccountUseCase.execute(action.firstName, action.lastName)
                    // doOnComplete runs only on success, so a failed creation leaves the flag
                    // false and the next confirmation tries again.
                    operation.doOnComplete {
                        accountCreated.set(true)
                    }.andThen(uploadAvatar())
                        .onErrorReturn(CreateAccountErrorMapper())
                        .startWith(CreateAccountResult.ShowLoader)
                }
        }

    /**
     * Without a pending avatar, it finishes at once. With one, it uploads the file, watches its
     * status, and finishes on the first status change.
     */
    private fun uploadAvatar(): Observable<CreateAccountResult> {

        // Runs the finishing side effects once per upstream item and appends HideLoader after the
        // upstream completes. If the upstream ends with no item, HideLoader is still emitted but
        // no navigation happens.
        fun Observable<out Any>.finishAccountCreation(): Observable<CreateAccountResult> =
            flatMapCompletable {
                Completable.fromCallable {
                    // The first-launch flag is written before navigation.
                    firstTimeLaunchRepository.setAccountCreated(true)
                    router.showChatIndexScreen()
                }
            }
                .toObservable<CreateAccountResult>()
                .concatWith(Observable.just(
                    CreateAccountResult.HideLoader))


        return if (avatarUri.get() == null) {
            Observable.just(Unit)
                .finishAccountCreation()
        } else {
            // Holds the shared subscription that autoConnect opens so doFinally can dispose it;
            // disposing the two subscribers alone would not end it.
            val connection = AtomicReference<Disposable>(null)
            uploader.upload(avatarUri.get(), "image/jpeg")
                .flatMapObservable { uploadId -> uploadRepository.watchUpload(uploadId) }
                .publish()
                // Connects once both status streams below have subscribed
                .autoConnect(2) { connection.set(it) }
                .let { upstream ->
                    val uploadCompleted = upstream
                        .ofType(Upload.UploadCompleted::class.java)
                        .take(1)
                        .doOnNext {
                            // Clearing the URI means a later confirmation finishes without
                            // uploading the same avatar again.
                            avatarUri.set(null)
                        }
                        .flatMap(UploadCompletedMapper())


                    // The first status change, not completion, is what marks the account as
                    // created and opens the home screen. The completed event is mapped separately
                    // through UploadCompletedMapper.
                    val statusChanged = upstream
                        .ofType(Upload.UploadStatusChanged::class.java)
                        .take(1)

                    // The merge completes only after both branches end; take(1) on each lets them
                    // end after their first matching event.
                    Observable.merge(
                        uploadCompleted,
                        statusChanged.finishAccountCreation()
                    ).doFinally { connection.get()?.dispose() }
                }
        }

    }

    /**
     * Loads the current identity, applies the builder lambda to a copy, and saves the built
     * result; the lambda must return the builder.
     */
    private fun updateIdentity(action: Identity.IdentityBuilder.() -> Identity.IdentityBuilder) {
        val identity = this.identityRepository.getIdentity().toBuilder().action().build()
        this.identityRepository.saveIdentity(identity)
    }
}
