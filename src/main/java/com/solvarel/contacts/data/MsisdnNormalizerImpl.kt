/*
 * Turns raw phone strings into "tel:" URIs that hold E.164 digits without the plus, keyed by the
 * original string. Local numbers are parsed using the region of the user's own phone number. If
 * that region cannot be found, the result is an empty map. Any number that fails to parse is
 * dropped.
 */
package com.solvarel.contacts.data

import android.content.Context
import com.solvarel.identity.IdentityRepository
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat

class MsisdnNormalizerImpl(
    context: Context,
    private val identityRepository: IdentityRepository
) : PhoneNormalizer {
    private val libNormalizer = PhoneNumberUtil.createInstance(context)

    override fun normalise(phones: Collection<String>): Map<String, String> {
        val region = try {
            // With "ZZ" as the region, the user's own number parses only when it is in
            // international form with a leading plus.
            libNormalizer.getRegionCodeForNumber(libNormalizer.parse(identityRepository.identity.formattedPhone, "ZZ"))
        } catch (e: Exception) {
            return emptyMap()
        }

        return phones
            .asSequence()
            .map { phone ->
                try {
                    val msisdn = libNormalizer
                        .format(libNormalizer.parse(phone, region), PhoneNumberFormat.E164)
                        .let {
                            when {
                                it.startsWith("+") -> it.substring(1)
                                else -> it
                            }
                        }
                    // For example, "+1 650 253 0000" is formatted as "+16502530000" and maps to
                    // "tel:16502530000".
                    phone to "tel:$msisdn"
                } catch (e: NumberParseException) {
                    null
                }
            }
            .filterNotNull()
            .toMap()
    }
}
