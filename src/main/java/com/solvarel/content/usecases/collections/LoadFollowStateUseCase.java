package com.solvarel.content.usecases.collections;

/**
 * Loads the stored follow state of a collection's accounts.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface LoadFollowStateUseCase {
}
