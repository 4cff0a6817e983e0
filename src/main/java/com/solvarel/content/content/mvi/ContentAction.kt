/*
 * Steps the content screen's logic runs, each a stateless singleton object.
 */
package com.solvarel.content.content.mvi

sealed class ContentAction {
    object Load : ContentAction()

    object Init : ContentAction()

    object Refresh : ContentAction()

    object GoBack : ContentAction()
}
