/*
 * Results of the add-card screen: the set-as-default offer's visibility, submitting, loading,
 * error, and the last state.
 */
package com.solvarel.payment.option.create

sealed class CreateOptionResult {
    data class ShowSetCardDefault(val visible: Boolean) : CreateOptionResult()
    object Submitting : CreateOptionResult()
    object Loading : CreateOptionResult()
    object Error : CreateOptionResult()
    object LastState : CreateOptionResult()
}
