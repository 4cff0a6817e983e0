package com.solvarel.identity.usecases

/**
 * Signs in with a token.
 */
interface LoginTokenUseCase
