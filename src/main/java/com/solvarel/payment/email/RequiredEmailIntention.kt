/*
 * RequiredEmailLayout sends InitIntention on attach, and AddEmailIntention or ChangeEmailIntention
 * on each button click.
 */
package com.solvarel.payment.email

sealed class RequiredEmailIntention {
    object InitIntention : RequiredEmailIntention()
    object LastStateIntention : RequiredEmailIntention()
    object AddEmailIntention : RequiredEmailIntention()
    object ChangeEmailIntention : RequiredEmailIntention()
}
