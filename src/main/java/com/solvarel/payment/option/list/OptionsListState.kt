/*
 * What the options list layout renders: its rows, plus loading, error, navigation and dismissal
 * values, the last two empty by default.
 */
package com.solvarel.payment.option.list

import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.option.list.item.OptionItem

data class OptionsListState(
    val items: List<OptionItem>,
    val loading: MviValue<Boolean>,
    val error: MviValue<Throwable>,
    val navigation: MviValue<OptionsListResult.Navigation> = MviValue.empty(),
    val dismissed: MviValue<Boolean> = MviValue.empty()
)
