package com.solvarel.xmpp

import com.solvarel.xmpp.model.XmppPresence
import io.reactivex.Observable

/**
 * The presences the server delivers (availability, subscriptions, last seen), in batches.
 */
interface XmppPresencesService {

    fun observePresences(): Observable<List<XmppPresence>>
}
