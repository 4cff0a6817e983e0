package com.solvarel.content.usecases.offers;

/**
 * Where the fetched offers are kept.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public interface OffersStorage {
}
