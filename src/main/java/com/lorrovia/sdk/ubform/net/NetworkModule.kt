package com.lorrovia.sdk.ubform.net

import com.lorrovia.sdk.ubform.utils.PayloadGenerator

/**
 * What the forms need to send their answers: the passive form sender and the payload generator.
 */
class NetworkModule(
    val feedbackSender: LorroviaPassiveFormService,
    val utils: PayloadGenerator
)
