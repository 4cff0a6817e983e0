package com.solvarel.content.repositories.api;

/**
 * The content service API as the app component names it.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface ContentApi {
}
