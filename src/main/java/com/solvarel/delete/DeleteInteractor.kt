/*
 * Contract for the account deletion screen's interactor: turns DeleteAction into DeleteResult.
 */
package com.solvarel.delete

import com.solvarel.common.mvi.MVIInteractor

interface DeleteInteractor : MVIInteractor<DeleteAction, DeleteResult>
