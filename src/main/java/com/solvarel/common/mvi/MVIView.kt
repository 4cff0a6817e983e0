package com.solvarel.common.mvi

/** Marks a screen that renders the states of an [MVIBasePresenter] and sends it intentions. */
interface MVIView
