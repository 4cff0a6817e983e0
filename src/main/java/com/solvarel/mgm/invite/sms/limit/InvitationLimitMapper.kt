package com.solvarel.mgm.invite.sms.limit

import com.solvarel.mgm.invite.sms.limit.source.InvitationLimit

/**
 * The backend's limit as stored; a negative count from the backend is taken as 0.
 */
fun map(limit: com.solvarel.mgm.invite.sms.limit.model.InvitationLimit): InvitationLimit =
    InvitationLimit(total = limit.total.coerceAtLeast(0), used = limit.used.coerceAtLeast(0))
