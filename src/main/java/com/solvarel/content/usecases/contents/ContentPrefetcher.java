package com.solvarel.content.usecases.contents;

/**
 * Loads contents ahead of their screens.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class ContentPrefetcher {
}
