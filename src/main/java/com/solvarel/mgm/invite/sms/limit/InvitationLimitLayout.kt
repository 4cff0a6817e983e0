/*
 * Shows invitation-limit messages driven by a presenter's view states. On attach, Dagger injects
 * the presenter and bindView subscribes to its states while feeding it an intention stream:
 * SetDefaults, then Initialize, then each selection count. Detaching clears those subscriptions,
 * but releasing the presenter and its component needs a separate clearScope call. Each rendered
 * state sets the view's visibility and texts and republishes its canSelectMore flag for outside
 * observers.
 */
package com.solvarel.mgm.invite.sms.limit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.rx.RxUtils
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.text.unsafeLazy
import com.solvarel.di.VeonDagger
import com.solvarel.veon.russia.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * MGM invitations limit layout
 *
 */
class InvitationLimitLayout @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, style: Int = 0)
    : LinearLayout(context, attrSet, style) {

    /**
     * Holds the subscriptions made in bindView. It is cleared rather than disposed on detach, so a
     * later attach can add new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned by injection in onAttachedToWindow. Reading it before the first attach, for example
     * via clearScope, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LimitPresenter

    /**
     * A BehaviorSubject, so new subscribers to canSelectMore get the most recent flag immediately.
     */
    private val canSelectMorePublisher = BehaviorSubject.create<Boolean>()

    /**
     * Looked up lazily because the children only exist after inflation. They are touched only from
     * renderView, which never runs in edit mode, where nothing is inflated.
     */
    private val topTextView by unsafeLazy { findViewById<TextView>(R.id.mgm_invitations_limit_top_text)!! }
    private val bottomTextView by unsafeLazy { findViewById<TextView>(R.id.mgm_invitations_limit_bottom_text)!! }

    /**
     * A PublishSubject does not buffer, so selection counts sent before the presenter subscribes
     * are lost.
     */
    private val intentionsPublisher = PublishSubject.create<InvitationLimitIntention>()

    init {
        orientation = VERTICAL
        setBackgroundColor(ResourceUtils.getColor(context, R.color.black))
        if (!isInEditMode) {
            LayoutInflater.from(getContext()).inflate(R.layout.mgm_limit_invitation_view, this, true)
        }
        // getDimension returns pixels as a float, which is truncated to apply the same top and
        // bottom padding.
        context.resources
            .getDimension(R.dimen.padding_14dp)
            .toInt()
            .let { padding -> setPadding(0,padding,0,padding ) }
    }

    fun onUsersSelected(count: Int) {
        intentionsPublisher.onNext(InvitationLimitIntention.UsersSelected(count))
    }

    /**
     * Bridges to an RxJava 1 Observable; under backpressure only the latest flag is kept.
     */
    fun canSelectMore(): rx.Observable<Boolean> =
            RxUtils.toV1Observable(canSelectMorePublisher, BackpressureStrategy.LATEST)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach and must precede bindView, which reads the presenter.
        VeonDagger.getInstance(context)
                .get(InvitationLimitComponent::class.java)
                .inject(this)

        if (!isInEditMode) {
            bindView()
        }
    }

    /**
     * Must be called by the owner, because onDetachedFromWindow neither detaches the presenter nor
     * removes the component.
     */
    fun clearScope() {
        presenter.detach()
        VeonDagger.getInstance(context).remove(InvitationLimitComponent::class.java)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    @SuppressLint("CheckResult")
    private fun bindView() {
        // Grouping the state subscription and the intention binding means a single clear in
        // onDetachedFromWindow disposes both.
        disposables += CompositeDisposable(
            presenter
                .states()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    renderView(it)
                },
            presenter.bindIntentions(getIntentions())
        )
    }

    /**
     * startWith prepends, so the call made last emits first: SetDefaults, then Initialize, then
     * user selections.
     */
    private fun getIntentions(): Observable<InvitationLimitIntention> =
            intentionsPublisher
                    .startWith(InvitationLimitIntention.Initialize)
                    .startWith(InvitationLimitIntention.SetDefaults)

    private fun renderView(state: InvitationLimitViewState) {
        // The whole layout is hidden only for Invisible.
        setVisibility(when (state) {
            is InvitationLimitViewState.DailyLimitReached,
            is InvitationLimitViewState.SelectionLimitReached,
            is InvitationLimitViewState.SomeInvitationsWereSent -> View.VISIBLE
            is InvitationLimitViewState.Invisible -> View.GONE
        })

        // The bottom text is hidden only for SelectionLimitReached.
        bottomTextView.visibility = when (state) {
            is InvitationLimitViewState.DailyLimitReached,
            is InvitationLimitViewState.SomeInvitationsWereSent,
            is InvitationLimitViewState.Invisible -> View.VISIBLE
            is InvitationLimitViewState.SelectionLimitReached -> View.GONE
        }

        // Example: SomeInvitationsWereSent with total 10 and used 3 puts 7 into the top message,
        // while the bottom message below formats used, which is 3.
        topTextView.text = when (state) {
            is InvitationLimitViewState.Invisible -> null

            is InvitationLimitViewState.SelectionLimitReached ->
                context.getString(R.string.mgm_invite_limit_you_can_invite_up_to_x_people, state.limit.total)

            is InvitationLimitViewState.SomeInvitationsWereSent ->
                context.getString(R.string.mgm_invite_limit_you_have_already_invited_x_people,
                        state.limit.total - state.limit.used)

            is InvitationLimitViewState.DailyLimitReached ->
                context.getString(R.string.mgm_invite_limit_invitation_on_the_way)
        }

        bottomTextView.text = when (state) {
            is InvitationLimitViewState.Invisible,
            is InvitationLimitViewState.SelectionLimitReached -> null

            is InvitationLimitViewState.SomeInvitationsWereSent ->
                context.getString(R.string.mgm_invite_limit_you_can_invite_x_people, state.limit.used)

            is InvitationLimitViewState.DailyLimitReached ->
                context.getString(R.string.mgm_invite_limit_you_can_only_invite_x_people, state.limit.total)
        }

        // Pushed after every rendered state that passes distinctUntilChanged, so the same flag
        // value can be emitted repeatedly.
        canSelectMorePublisher.onNext(state.canSelectMore)
    }
}
