package com.solvarel.content.usecases.feeds

/**
 * Maps the items of a feed.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class FeedItemsMapper
