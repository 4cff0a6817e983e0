package com.solvarel.payment.option.create

import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.model.CreateOptionOutcome

/**
 * outcome: where the submission stands; setCardDefaultState: whether to offer "set as default",
 * handed out once.
 */
data class CreateOptionState(
    val outcome: CreateOptionOutcome,
    val setCardDefaultState: MviValue<Boolean> = MviValue.empty()
)
