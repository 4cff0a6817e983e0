/*
 * A rationale applies only when the request's rationale text id is not -1.
 */
package com.solvarel.results.permissions

fun PermissionsRequest.shouldShowDeniedPermissionsRationale() = -1 != rationaleTextResId
