package com.solvarel.content.usecases.collections;

/**
 * The app component's collection refresh.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class RefreshCollectionUseCaseImpl implements RefreshCollectionUseCase {
}
