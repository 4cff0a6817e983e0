package com.solvarel.content.usecases;

/**
 * The content use cases as one dependency.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface ContentUseCase {
}
