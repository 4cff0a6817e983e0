package com.solvarel.delete

sealed class DeleteAction {
    /** Runs the deletion, showing the progress meanwhile. */
    object Show : DeleteAction()

    /** Keeps the last state. */
    object Hide : DeleteAction()

    /** Closes the screen and starts onboarding. */
    object Close : DeleteAction()
}
