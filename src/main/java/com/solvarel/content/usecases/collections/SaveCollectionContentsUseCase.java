package com.solvarel.content.usecases.collections;

/**
 * Stores a collection's contents.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface SaveCollectionContentsUseCase {
}
