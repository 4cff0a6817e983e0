package com.solvarel.content.usecases.offers;

/**
 * Keeps the stored offers in step with the content service.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface SyncOffersUseCase {
}
