package com.solvarel.chat.details.chat.usecases

import javax.inject.Inject

/**
 * Built by ChatUseCaseFactory.create(); holds no state.
 */
class ChatUseCase @Inject constructor()
