package com.solvarel.content.usecases.feeds;

/**
 * Reads a feed page of the content service.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class FeedPageParser {
}
