package com.solvarel.content.factories

import io.reactivex.Maybe

/**
 * The content the home screen opens by itself, without the user picking it from a list.
 */
interface ContentRepository {

    /**
     * The id of the invite-contacts (member-get-member) offer; completes empty while there is none.
     */
    fun getInviteContactsId(): Maybe<Long>
}
