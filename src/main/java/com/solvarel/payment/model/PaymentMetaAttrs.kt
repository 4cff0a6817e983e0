/*
 * Turns an M4Model's string attribute map into payment meta attributes. getAttrs returns them for
 * models of type content and NoMetaAttrs for any other type, while getPaymentAttrs throws for
 * other types. The private helper reads officialAccountId, validityPeriod and country, throws
 * IllegalStateException when any is absent, and splits the period into start and end millis.
 */
package com.solvarel.payment.model

import com.solvarel.m3.model.M4Model
import org.joda.time.Interval

fun M4Model.getAttrs() : PaymentsMetaAttrs {
    return when (type) {
        "content" -> getPaymentAttrs()
        else -> NoMetaAttrs
    }
}

fun M4Model.getPaymentAttrs() : MetaAttrsForPayments {
    if (type != "content") {
        throw IllegalStateException("Trying to retrieve payment meta attrs " +
                "for payment $entityId::$type")
    }

    return getPaymentAttrs(entityId, type, attributes)
}

private fun getPaymentAttrs(entityId : String, entityType : String, attrs : Map<String, String>) : MetaAttrsForPayments {
    val officialAccountId = attrs["officialAccountId"] ?: throw IllegalStateException(
        "m4 $entityId::$entityType doesn't have an " +
                "\"officialAccountId\" attribute"
    )
    // Joda's Interval.parse expects a start/end interval string and throws on a malformed value
    // instead of returning null.
    val validityInterval = Interval.parse(
        attrs["validityPeriod"] ?: throw IllegalStateException(
            "m4 $entityId::$entityType doesn't have a " +
                    "\"validityPeriod\" attribute"
        )
    )
    val country = attrs["country"] ?: throw IllegalStateException(
        "m4 $entityId::$entityType doesn't have a " +
                "\"country\" attribute"
    )
    return MetaAttrsForPayments(
        officialAccountId,
        validityInterval.startMillis,
        validityInterval.endMillis,
        country
    )
}
