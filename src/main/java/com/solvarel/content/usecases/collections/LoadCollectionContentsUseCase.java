package com.solvarel.content.usecases.collections;

/**
 * Loads a collection's stored contents.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface LoadCollectionContentsUseCase {
}
