package com.solrevik.button.main;

import com.solvarel.repositories.FirstTimeLaunchRepository;

/**
 * App-wide steps taken as the signed-in user's state changes, reached through
 * BaseApplication.getAppController().
 */
public class AppController {

    private final FirstTimeLaunchRepository firstTimeLaunchRepository;

    public AppController(FirstTimeLaunchRepository firstTimeLaunchRepository) {
        this.firstTimeLaunchRepository = firstTimeLaunchRepository;
    }

    /**
     * The user of an account created during onboarding has been prepared: from now on the user no
     * longer counts as new (Button.isNewUser).
     */
    public void onUserPrepared() {
        firstTimeLaunchRepository.setAccountCreated(false);
    }
}
