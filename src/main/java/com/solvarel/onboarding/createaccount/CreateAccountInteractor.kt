/*
 * MVI interactor typed to create-account actions in and results out.
 */
package com.solvarel.onboarding.createaccount

import com.solvarel.common.mvi.MVIInteractor

interface CreateAccountInteractor : MVIInteractor<CreateAccountAction, CreateAccountResult>
