/*
 * Uses Java object serialization for a TargetingOptionsModel: serialize writes it to a byte array,
 * and deserialize reads one back and wraps each failure in UnserializableException.
 */
package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Turns a campaign's targeting options into the bytes the campaigns table stores, and back.
 */
class SerializableUtils {

    fun serialize(targetingOptions: TargetingOptionsModel): ByteArray {
        val bytes = ByteArrayOutputStream()
        // use closes the stream, which flushes it, before toByteArray is called, so the array
        // holds the whole object.
        ObjectOutputStream(bytes).use { it.writeObject(targetingOptions) }
        return bytes.toByteArray()
    }

    @Throws(UnserializableException::class)
    fun deserialize(bytes: ByteArray?): TargetingOptionsModel {
        if (bytes == null) throw UnserializableException("No targeting options stored")
        // A read error and a stored object of another class (the cast fails) both end as
        // UnserializableException carrying the cause.
        try {
            ObjectInputStream(ByteArrayInputStream(bytes)).use {
                return it.readObject() as TargetingOptionsModel
            }
        } catch (e: Exception) {
            throw UnserializableException("Targeting options can't be read", e)
        }
    }
}
