/*
 * What the row shows and whether its add button is visible.
 */
package com.solvarel.payment.option.chosen

data class ChosenOptionState(
    val content: ChosenOptionContent,
    val isAddButtonVisible: Boolean = true
)
