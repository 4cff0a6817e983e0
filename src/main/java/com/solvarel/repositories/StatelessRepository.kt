package com.solvarel.repositories

/**
 * The repository the app component makes with StatelessRepositoryFactory: it holds no state, so
 * every instance is alike. Nothing reads from it yet.
 */
class StatelessRepository
