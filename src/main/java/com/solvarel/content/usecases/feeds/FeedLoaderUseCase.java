package com.solvarel.content.usecases.feeds;

/**
 * Loads a feed from the content service.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface FeedLoaderUseCase {
}
