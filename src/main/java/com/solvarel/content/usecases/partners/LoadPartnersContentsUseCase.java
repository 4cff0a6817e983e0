package com.solvarel.content.usecases.partners;

/**
 * Loads the partners' contents (the audio playlist's items).
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class LoadPartnersContentsUseCase {
}
