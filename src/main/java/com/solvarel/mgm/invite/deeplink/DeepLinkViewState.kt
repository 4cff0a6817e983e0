/*
 * Sealed base type for deep-link view states; it declares no members.
 */
package com.solvarel.mgm.invite.deeplink

sealed class DeepLinkViewState
