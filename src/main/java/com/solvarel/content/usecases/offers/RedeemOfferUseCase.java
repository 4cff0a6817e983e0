package com.solvarel.content.usecases.offers;

/**
 * Redeems an offer for the user.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface RedeemOfferUseCase {
}
