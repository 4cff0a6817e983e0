package com.solvarel.content.usecases.offers;

/**
 * Fetches the offers from the content service.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface FetchOffersUseCase {
}
