package com.solvarel.content.repositories;

/**
 * The app component's content collections repository.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class CollectionsRepositoryImpl {
}
