package com.solvarel.content.usecases.collections;

/**
 * Refreshes a stored collection.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface RefreshCollectionUseCase {
}
