/*
 * MVI interactor contract fixed to logout actions in and logout results out.
 */
package com.solvarel.logout

import com.solvarel.common.mvi.MVIInteractor

interface LogoutInteractor : MVIInteractor<LogoutAction, LogoutResult>
