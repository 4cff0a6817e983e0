package com.solvarel.content.usecases;

/**
 * Makes sure the content collections are stored locally.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface EnsureCollectionsUseCase {
}
