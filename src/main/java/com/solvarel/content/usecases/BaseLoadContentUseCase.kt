/*
 * Base class for content use cases that need the publisher country code for the current identity.
 */
package com.solvarel.content.usecases

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import com.solvarel.identity.IdentityRepository

abstract class BaseLoadContentUseCase(
        protected val identityRepository: IdentityRepository,
        protected val buildProvider: BuildProvider
) {
    /**
     * A getter, not a stored value, so each read asks identityRepository again and follows any
     * change of identity.
     */
    protected val countryCode: String
        get() = identityRepository.identity.getEnsuredPublisherCountryCodeIso(buildProvider)

}
