/*
 * Turns the edit-profile screen's actions into results: it loads the user's names and email,
 * validates them as they are typed, saves them, uploads a new avatar and sends navigation and
 * analytics calls. Every action goes through one shared stream that splits it by type into
 * processors, whose results merge back into one stream for the view. The volatile form field holds
 * the last known names and email; the name, email and bare save actions read it to fill in the
 * fields they lack. An Init action starts the profile load, the avatar stream and the email watch
 * at once.
 */
package com.solvarel.profile.edit

import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.rx.toStateful
import com.solvarel.common.text.isNotNullOrBlank
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.usecases.UpdateUserUseCase
import com.solvarel.profile.edit.logic.LegacyUpdateMainUserItemUseCase
import com.solvarel.profile.edit.logic.NameValidator
import com.solvarel.uploader.Upload
import com.solvarel.uploader.UploadRepository
import com.solvarel.uploader.Uploader
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.DefaultAvatarParams
import com.solvarel.utils.email.EmailValidator
import com.solvarel.xmpp.repositories.UserAccountRepository
import com.jaldatro.common.rx.loaders.stateful.StatefulState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * Holds form as its only mutable state; every other field is a collaborator or a stateless
 * transformer.
 */
class EditProfileInteractor(
    private val identityRepository: IdentityRepository,
    private val userAccountRepository: UserAccountRepository,
    private val nameValidator: NameValidator,
    private val emailValidator: EmailValidator,
    private val updateUserUseCase: UpdateUserUseCase,
    private val updateMainUserItemUseCase: LegacyUpdateMainUserItemUseCase,
    private val router: EditProfileRouter,
    private val analytics: AnalyticsService,
    private val uploader: Uploader,
    private val uploadRepository: UploadRepository,
    private val prefs: Prefs,
    private val scheduler: Scheduler
) : MVIInteractor<EditProfileAction, EditProfileResult> {

    /** The names and email the form holds now: loaded on Init, then as typed. */
    @Volatile
    private var form = EditProfileAction.UserDataChanged("", "", "")

    /**
     * publish subscribes upstream once and shares it, so every branch sees each action exactly
     * once. NameChanged is split at the first space of the trimmed value, so "Ann Marie Lee" gives
     * first name "Ann" and last name "Marie Lee", and a single word gives an empty last name. The
     * email or names already in form fill in whatever field the action lacks.
     */
    override fun actionProcessor(): ObservableTransformer<in EditProfileAction, out EditProfileResult> =
        ObservableTransformer<EditProfileAction, EditProfileResult> { actions ->
            actions.observeOn(scheduler).publish { sharedActions ->
                Observable.merge(
                    listOf(
                        sharedActions.ofType(EditProfileAction.Init::class.java).compose(initProcessor),
                        sharedActions.ofType(EditProfileAction.Init::class.java).compose(avatarProcessor),
                        sharedActions.ofType(EditProfileAction.Init::class.java).compose(emailChangesProcessor),
                        sharedActions.ofType(EditProfileAction.GetLastState::class.java)
                                .map { EditProfileResult.LastState },
                        sharedActions.filter {
                            // Only the three focus actions reach focusProcessor; its else branch
                            // is never hit from here.
                            it is EditProfileAction.FirstNameFocus ||
                                    it is EditProfileAction.LastNameFocus ||
                                    it is EditProfileAction.EmailFocus
                        }.compose(focusProcessor),
                        sharedActions.ofType(EditProfileAction.OpenEmailVerification::class.java)
                                .compose(routerProcessor),
                        sharedActions.ofType(EditProfileAction.SaveChanges::class.java)
                                .compose(saveChangesProcessor),
                        sharedActions.ofType(EditProfileAction.UserDataChanged::class.java)
                                .compose(userDataChangedProcessor),
                        // the one name field holds "first last" (as UserData shows it), the email field the email
                        sharedActions.ofType(EditProfileAction.NameChanged::class.java)
                                .map { EditProfileAction.UserDataChanged(it.value.trim().substringBefore(' '), it.value.trim().substringAfter(' ', ""), form.email) }
                                .compose(userDataChangedProcessor),
                        sharedActions.ofType(EditProfileAction.EmailChanged::class.java)
                                .map { EditProfileAction.UserDataChanged(form.firstName, form.lastName, it.value) }
                                .compose(userDataChangedProcessor),
                        sharedActions.ofType(EditProfileAction.GoBack::class.java)
                                .compose(routerProcessor),
                        sharedActions.ofType(EditProfileAction.RouteToChangeAvatar::class.java)
                                .compose(routerProcessor),
                        sharedActions.ofType(EditProfileAction.AvatarChanged::class.java)
                                .compose(avatarChangedProcessor),
                        sharedActions.ofType(EditProfileAction.DismissError::class.java)
                                .map { EditProfileResult.ErrorDismissed }
                    )
                )
            }
        }

    /**
     * Sends the screen-shown event, then builds the initial UserData from the stored identity and
     * seeds form with the same values.
     */
    private val initProcessor = ObservableTransformer<EditProfileAction.Init, EditProfileResult> { source ->
        source.doOnNext { screenWasShownAnalytics() }.map {
            val identity = identityRepository.identity
            // A null name or email becomes "", so validation and later comparisons always see a
            // string.
            val firstName = identity.firstName ?: ""
            val lastName = identity.lastName ?: ""
            val email = identity.email ?: ""
            form = EditProfileAction.UserDataChanged(firstName, lastName, email)

            val firstNameResult = nameValidator.validate(firstName)
            val lastNameResult = nameValidator.validate(lastName)
            // An empty email counts as valid; only a non-empty one goes to the validator.
            val emailValid = email.isEmpty() || emailValidator.isValid(email)
            val emailVerified = identity.isEmailVerified

            EditProfileResult.UserData(
                    firstName = firstName,
                    firstNameValidation = firstNameResult,
                    lastName = lastName,
                    lastNameValidation = lastNameResult,
                    email = email,
                    isEmailValid = emailValid,
                    isEmailVerified = emailVerified,
                    isChangedState = false)
        }
    }

    /**
     * Records each edit into form, then validates the trimmed values and compares them with the
     * stored identity to decide whether the form differs from what is saved.
     */
    private val userDataChangedProcessor
            = ObservableTransformer<EditProfileAction.UserDataChanged, EditProfileResult> { source ->
        source.doOnNext { form = it }.map {
            // Trimmed copies are used only for validation and comparison; the result returns the
            // untrimmed values so the fields keep what was typed.
            val firstName = it.firstName.trim()
            val lastName = it.lastName.trim()
            val email = it.email.trim()

            val firstNameResult = nameValidator.validate(firstName)
            val lastNameResult = nameValidator.validate(lastName)
            val emailValid = email.isEmpty() || emailValidator.isValid(email)

            val identity = identityRepository.identity
            // If the identity holds "Ann" and the field holds "Ann ", the trimmed value equals it
            // and the first name is not counted as changed.
            val isFirstNameChanged = firstName != (identity.firstName ?: "")
            val isLastNameChanged = lastName != (identity.lastName ?: "")
            val isEmailChanged = email != (identity.email ?: "")

            val isChangedState = isFirstNameChanged
                    || isLastNameChanged
                    || isEmailChanged
            EditProfileResult.UserData(
                    firstName = it.firstName,
                    firstNameValidation = firstNameResult,
                    lastName = it.lastName,
                    lastNameValidation = lastNameResult,
                    email = it.email,
                    isEmailValid = emailValid,
                    isEmailVerified = !isEmailChanged && identity.isEmailVerified,
                    isChangedState = isChangedState)
        }
    }

    /**
     * On each upstream item it switches to the main user's JID stream. For each JID it emits
     * avatar parameters built from the bare JID, the stored self-avatar signature ("" when unset)
     * and AvatarUtils.getSeqHash of that JID. A new upstream item drops the previous JID
     * subscription.
     */
    private val avatarProcessor: ObservableTransformer<Any, EditProfileResult.AvatarChanged> =
            ObservableTransformer { upstream ->
                upstream
                        .switchMap { userAccountRepository.observeMainUserJid() }
                        .map { mainUserJid ->
                            EditProfileResult
                                    .AvatarChanged(
                                            DefaultAvatarParams(
                                                    mainUserJid.bare,
                                                    true,
                                                    prefs.getString("KEY_SELF_AVATAR_SIGNATURE") ?: "",
                                                    AvatarUtils.getSeqHash(mainUserJid.bare)
                                            )
                                    )
                        }
            }

    /**
     * switchMap cancels an upload still in flight when a newer avatar is picked. Each
     * UploadStatusChanged event stores the current time in milliseconds as the new signature and
     * then goes through avatarProcessor, so the avatar parameters are emitted again with a
     * signature that differs from the last one.
     */
    private val avatarChangedProcessor = ObservableTransformer<EditProfileAction.AvatarChanged, EditProfileResult> { upstream ->
        upstream.switchMap {
            // The file is always sent as image/jpeg, and the upload's id is used to follow its
            // events from uploadRepository.
            uploader
                    .upload(it.path, "image/jpeg")
                    .flatMapObservable { id -> uploadRepository.observeUpload(id) }
                    .subscribeOn(scheduler)
        }
                .filter { it is Upload.UploadStatusChanged }
                .map { prefs.putString("KEY_SELF_AVATAR_SIGNATURE", System.currentTimeMillis().toString()) }
                .compose(avatarProcessor)
    }
    /**
     * Watches the stored identity and emits EmailDataChanged only when the email or its verified
     * flag changes, because distinctUntilChanged compares the pair. A null email becomes "".
     */
    private val emailChangesProcessor = ObservableTransformer<EditProfileAction.Init, EditProfileResult> { upstream ->
        upstream.switchMap { identityRepository.observeIdentity() }
                .map { Pair(it.email ?: "", it.isEmailVerified) }
                .distinctUntilChanged()
                .map {
                    val email = it.first
                    val emailVerified = it.second
                    val emailValidation = email.isEmpty() || emailValidator.isValid(email)
                    EditProfileResult.EmailDataChanged(email, emailValidation, emailVerified)
                }
    }

    /**
     * Only sends analytics; the Completable turns into an Observable that emits no results.
     */
    private val focusProcessor = ObservableTransformer<EditProfileAction, EditProfileResult> { actions ->
        actions.flatMapCompletable { action ->
            when (action) {
                // Each field focus tracks its own content event with that field's content type.
                EditProfileAction.FirstNameFocus -> Completable.fromCallable {
                    analytics.track(ContentEvent(
                            AnalyticsContract.ID.CLICK_751.id,
                            AnalyticsContract.ContentType.PROFILE_FIRST_NAME.contentTypeName))
                }
                EditProfileAction.LastNameFocus -> Completable.fromCallable {
                    analytics.track(ContentEvent(
                            AnalyticsContract.ID.CLICK_752.id,
                            AnalyticsContract.ContentType.PROFILE_LAST_NAME.contentTypeName))
                }
                EditProfileAction.EmailFocus -> Completable.fromCallable {
                    analytics.track(ContentEvent(
                            AnalyticsContract.ID.CLICK_753.id,
                            AnalyticsContract.ContentType.PROFILE_EMAIL.contentTypeName))
                }
                else -> Completable.complete()
            }
        }.toObservable<EditProfileResult>()
    }


    /**
     * Runs the navigation calls on the router and, like focusProcessor, emits no results.
     */
    private val routerProcessor = ObservableTransformer<EditProfileAction, EditProfileResult> { actions ->
        actions.flatMapCompletable { action ->
            when (action) {
                EditProfileAction.GoBack -> Completable.fromCallable { router.goBack() }
                is EditProfileAction.OpenEmailVerification -> Completable.fromCallable {
                    // Verification opens only when the trimmed email is non-blank and passes the
                    // validator; otherwise the action does nothing.
                    val email = action.email.trim()
                    if (email.isNotNullOrBlank() && emailValidator.isValid(email))
                        router.openEmailVerification(email)
                }
                is EditProfileAction.RouteToChangeAvatar -> Completable.fromCallable { router.routeToChangeAvatar() }
                else -> Completable.complete()
            }
        }.toObservable<EditProfileResult>()
    }
    /**
     * Tracks the save tap and swaps a bare SaveChanges for the form's current values. switchMap
     * means a newer save drops the result of one still running. Each save emits Saving first, then
     * either SaveChangesSuccess or SaveChangesError.
     */
    private val saveChangesProcessor = ObservableTransformer<EditProfileAction.SaveChanges, EditProfileResult> { upstream ->
        upstream
                .doOnNext {
                    analytics.track(ContentEvent(
                            AnalyticsContract.ID.CLICK_590.id,
                            AnalyticsContract.ContentType.PROFILE_SAVE.contentTypeName))
                }
                // the bare save the view sends saves what the form holds
                .map { if (it === EditProfileAction.SaveChanges) EditProfileAction.SaveChanges(form.firstName, form.lastName, form.email) else it }
                .switchMap {
                    // The saved values are trimmed, unlike the untrimmed ones
                    // userDataChangedProcessor shows in the fields.
                    val firstName = it.firstName.trim()
                    val lastName = it.lastName.trim()
                    val email = it.email.trim()
                    // Starts from the stored identity, so fields other than the names and email
                    // keep their stored values.
                    val updatedIdentity = identityRepository.identity
                            .toBuilder()
                            .setFirstName(firstName)
                            .setLastName(lastName)
                            .setEmail(email)
                            .build()
                    updateUserUseCase
                            .update2(updatedIdentity)
                            .toStateful()
                            .flatMap {
                                // On Success the main user item is updated first, then the
                                // verification check runs, then the success result is sent. Other
                                // states are read as FetchingError and sent with their error. Any
                                // error thrown along the chain becomes SaveChangesError through
                                // onErrorReturn.
                                when(it){
                                    is StatefulState.Success -> updateMainUserItemUseCase
                                            .execute(firstName, lastName, email)
                                            .andThen(Completable
                                                    .fromCallable {
                                                        // Reads the identity again after the update, so the
                                                        // check uses the saved email. Verification opens
                                                        // only when that email is non-null, non-blank and
                                                        // still unverified.
                                                        val identity = identityRepository.identity
                                                        val identityEmail = identity.email
                                                        if (!identity.isEmailVerified &&
                                                                identityEmail != null &&
                                                                identityEmail.isNotNullOrBlank()) {
                                                            router.openEmailVerification(identityEmail)
                                                        }
                                                    }
                                            ).andThen(Observable.just(EditProfileResult.SaveChangesSuccess))
                                    else -> Observable.just(EditProfileResult.SaveChangesError((it as StatefulState.FetchingError).error))
                                }
                            }
                            .onErrorReturn { error -> EditProfileResult.SaveChangesError(error) }
                            .startWith(EditProfileResult.Saving)
                }

    }

    /**
     * Tracks a profile-category event once per Init action, before the user data is read.
     */
    private fun screenWasShownAnalytics() {
        analytics.track(AnalyticsEvent(
                AnalyticsContract.Category.PROFILE.categoryName,
                AnalyticsContract.ContentType.PROFILE_MAIN.contentTypeName,
                AnalyticsContract.ID.SCREEN_585.id))
    }
}
