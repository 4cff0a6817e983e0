package com.solvarel.content.usecases.contents;

/**
 * Applies for a content offer.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface ApplyForContentOfferUseCase {
}
