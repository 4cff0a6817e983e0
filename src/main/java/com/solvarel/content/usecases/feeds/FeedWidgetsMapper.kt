package com.solvarel.content.usecases.feeds

/**
 * Maps the widgets of a feed.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class FeedWidgetsMapper
