package com.solvarel.content.usecases.contents;

/**
 * The app component's content offer application.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
public class ApplyForContentOfferUseCaseImpl implements ApplyForContentOfferUseCase {
}
