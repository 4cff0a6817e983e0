package com.solvarel.content.repositories.adapter;

/**
 * The content repository as the main screen's presenter receives it.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class ContentRepositoryAdapter {
}
