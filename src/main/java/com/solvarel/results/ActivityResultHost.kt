package com.solvarel.results

import android.content.Intent
import android.os.Bundle

/**
 * An activity that starts activities and asks permissions on behalf of its views, and routes each
 * result back to the view with the target id.
 */
interface ActivityResultHost {

    fun requestActivityResult(targetId: Int, requestCode: Int, intent: Intent, data: Bundle?): Boolean

    fun requestPermissions(targetId: Int, requestCode: Int, permissionsRequest: com.solvarel.results.permissions.PermissionsRequest): Boolean
}
