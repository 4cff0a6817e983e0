/*
 * Maps a lookup result list to an optional the same way as the jid mapper does.
 */
package com.solvarel.contacts.jidseq

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.functions.Function

object SeqOptionalMapper : Function<List<String>, Optional<String>> {
    /**
     * An empty list gives None; otherwise the first element is kept and the rest dropped.
     */
    override fun apply(it: List<String>): Optional<String> =
            if (it.isEmpty()) None else Some(it[0])
}
