package com.solvarel.content.usecases.collections;

/**
 * The app component's collection contents fetcher.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class FetchCollectionContentsUseCaseImpl implements FetchCollectionContentsUseCase {
}
