/*
 * Splits create-account navigation actions from the rest.
 */
package com.solvarel.onboarding.createaccount

import io.reactivex.functions.Predicate

/** Lets through the actions that only navigate. */
class ActionFilter : Predicate<CreateAccountAction> {
    /**
     * Equality works because these three are objects with one instance each, so actions carrying
     * data always fail the test.
     */
    override fun test(action: CreateAccountAction): Boolean =
        action == CreateAccountAction.ProceedAction ||
                action == CreateAccountAction.BackAction ||
                action == CreateAccountAction.ShowImagePicker
}
