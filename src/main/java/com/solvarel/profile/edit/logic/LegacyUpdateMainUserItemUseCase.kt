/*
 * Defers, until subscription, copying the edited names and email onto the stored current user and
 * saving it. With no current user it completes without saving.
 */
package com.solvarel.profile.edit.logic

import android.content.Context
import com.solrevik.button.db.model.callhistory.UserStore
import io.reactivex.Completable

class LegacyUpdateMainUserItemUseCase(private val context: Context) {

    fun execute(firstName: String, lastName: String, email: String): Completable {
        return Completable.fromCallable {
            UserStore.getCurrentUser()?.run {
                setFirstName(firstName)
                setLastName(lastName)
                setEmail(email)
                UserStore.saveUser(context, this)
            }
        }
    }
}
