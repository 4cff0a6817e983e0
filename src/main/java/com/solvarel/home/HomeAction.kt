package com.solvarel.home

sealed class HomeAction {
    /** Set up what the home screen needs while it is shown. */
    object Navigate : HomeAction()

    object NoOp : HomeAction()
}
