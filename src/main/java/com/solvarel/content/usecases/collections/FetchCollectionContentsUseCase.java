package com.solvarel.content.usecases.collections;

/**
 * Fetches a collection's contents from the content service.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface FetchCollectionContentsUseCase {
}
