package com.solvarel.content.usecases.offers;

/**
 * The app component's offer redemption.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class RedeemOfferUseCaseImpl implements RedeemOfferUseCase {
}
