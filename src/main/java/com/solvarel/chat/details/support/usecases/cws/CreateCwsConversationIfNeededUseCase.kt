package com.solvarel.chat.details.support.usecases.cws

/** Creates the support chat's conversation when missing; the app component only declares its provider. */
class CreateCwsConversationIfNeededUseCase
