/*
 * A user can be called only when registered and with calls enabled.
 */
package com.solvarel.repositories.entities

fun UserSummary.canCallTo() = isRegistered && isCallEnabled
