/*
 * Activity extensions for finishing with a result and for runtime permission requests through
 * ActivityCompat. verifyPermissionsCompat takes the arrays from a permission result callback and
 * sorts each permission that was not granted by whether a rationale should still be shown.
 */
package com.solvarel.common.android.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat

fun Activity.finishWithResult(resultCode: Int, data: Intent? = null) {
  setResult(resultCode, data)
  finish()
}

fun Activity.requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
  ActivityCompat.requestPermissions(this, permissions, requestCode)
}

/**
 * This is true if at least one permission needs a rationale, and false when none are passed.
 */
fun Activity.shouldShowRequestPermissionRationaleCompat(vararg permissions: String) = permissions.any {
  ActivityCompat.shouldShowRequestPermissionRationale(this, it)
}

fun Activity.verifyPermissionsCompat(permissions: Array<String>, grantResults: IntArray): Pair<List<String>, List<String>> {
  val denied = ArrayList<String>(permissions.size)
  val deniedPermanently = ArrayList<String>(permissions.size)
  var index = 0
  for (permission in permissions) {
    // grantResults must be at least as long as permissions, or this indexing throws.
    val grantResult = grantResults[index]
    if (grantResult != PackageManager.PERMISSION_GRANTED) {

      // A denial with no rationale to show is counted as permanent, as after the user chose not to
      // be asked again.
      if (shouldShowRequestPermissionRationaleCompat(permission)) {
        denied.add(permission)
      } else {
        deniedPermanently.add(permission)
      }
    }
    index++
  }

  // The first list holds permissions that may be asked for again, and the second holds those
  // denied permanently.
  return denied to deniedPermanently
}
