/*
 * Hashes the locale's language together with the consent labels into an integer key, computed on
 * subscription.
 */
package com.solvarel.consents.providers

import android.content.Context
import com.solvarel.common.android.view.ResourceUtils
import io.reactivex.Single

class ConsentsKeyProviderImpl(private val context: Context) : ConsentsKeyProvider {

    override fun getKey(labels: List<String>): Single<Int> = Single.fromCallable {
        val lang = ResourceUtils.getLocale(context).language
        // Sorting makes label order irrelevant: [b, a] and [a, b] give the same key.
        val sortedLabels = labels.sorted().joinToString { it }
        (lang + sortedLabels).hashCode()
    }

}
