package com.solvarel.content.usecases.feeds;

/**
 * Gets a stored feed.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface FeedGetterUseCase {
}
