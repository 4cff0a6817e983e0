package com.solvarel.content.usecases.offers;

/**
 * The app component's offers fetcher.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class FetchOffersUseCaseImpl implements FetchOffersUseCase {
}
