/*
 * Account deletion screen state; it holds only whether loading is shown.
 */
package com.solvarel.delete

data class DeleteState(val isLoading: Boolean)
