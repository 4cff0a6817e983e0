package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Client token the card tokenizer needs before it can tokenize card details.
 */
data class CustomerToken(
    @SerializedName("clientToken")
    val token: String
)
