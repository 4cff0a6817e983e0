/*
 * Drives a payment options list screen through a presenter base class: intentions are mapped to
 * actions for the interactor passed to the base constructor, and results coming back are folded by
 * the reducer into an OptionsListState. The state starts with no items and empty loading and error
 * values. Refresh is the intention given for the last state, and it maps to the GetLastState
 * action. Each loaded option is wrapped by the resolver before it reaches the view.
 */
package com.solvarel.payment.option.list

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.option.chosen.PaymentOptionWrapperResolver
import com.solvarel.payment.option.list.item.OptionItem

internal class OptionsListPresenter(
  val paymentOptionWrapperResolver: PaymentOptionWrapperResolver,
  optionsListInteractor: OptionsListInteractor
) :
  MVIBasePresenter<OptionsListIntention, OptionsListState, OptionsListAction, OptionsListResult>(
    optionsListInteractor
  ) {
  override val defaultState: OptionsListState
    get() = OptionsListState(emptyList(), MviValue.empty(), MviValue.empty())

  override val lastStateIntention: OptionsListIntention
    get() = OptionsListIntention.Refresh

  override fun intentionToActionMapper(): (OptionsListIntention) -> OptionsListAction
    = {
      when (it) {
        is OptionsListIntention.SelectOption -> OptionsListAction.Initial(it.preSelectedPaymentOption)
        is OptionsListIntention.Refresh -> OptionsListAction.GetLastState
        is OptionsListIntention.Close -> OptionsListAction.RefreshList(it.preSelectedPaymentOption)
        is OptionsListIntention.Retry -> OptionsListAction.DeleteOption(it.paymentOption)
        is OptionsListIntention.Back -> OptionsListAction.SetPreferredOption(it.paymentOption)
        is OptionsListIntention.Confirm -> OptionsListAction.OptionSelected(it.paymentOption)
      }
    }

  /**
   * Every result except Loading and Cleared sets loading back to false. Failed keeps the current
   * items and only adds the error, and Cleared returns an unchanged copy of the state.
   */
  override fun stateReducer(): (OptionsListState, OptionsListResult) -> OptionsListState
    = { state, result ->
      when (result) {
        is OptionsListResult.Loaded -> state.copy(
          loading = MviValue(false),
          items = result.items.map {
            // The resolver is called once per option on every Loaded result, so the item list is
            // replaced as a whole rather than merged with earlier items.
            OptionItem(
              paymentOptionWrapperResolver.resolve(it.paymentOption),
              it.paymentOption,
              it.isPreferred
            )
          }
        )
        is OptionsListResult.Failed -> state.copy(
          loading = MviValue(false),
          error = MviValue<Throwable>(result.error)
        )
        is OptionsListResult.Loading -> state.copy(loading = MviValue(true))
        is OptionsListResult.Navigate -> state.copy(
          loading = MviValue(false),
          navigation = MviValue(result.navigation)
        )
        is OptionsListResult.Dismissed -> state.copy(loading = MviValue(false), dismissed = MviValue<Boolean>(true))
        is OptionsListResult.Cleared -> state.copy()
      }
    }
}
