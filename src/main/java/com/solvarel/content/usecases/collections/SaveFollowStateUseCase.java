package com.solvarel.content.usecases.collections;

/**
 * Stores the follow state of a collection's accounts.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface SaveFollowStateUseCase {
}
