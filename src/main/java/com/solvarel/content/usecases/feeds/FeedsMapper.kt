package com.solvarel.content.usecases.feeds

/**
 * Maps the feeds of a channel.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class FeedsMapper
