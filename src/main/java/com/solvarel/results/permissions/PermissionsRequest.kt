package com.solvarel.results.permissions

import android.os.Parcel
import android.os.Parcelable

/**
 * The permissions to ask for and, when the user has blocked one, the title and text of the dialog
 * that points to the settings screen (-1: no dialog).
 */
data class PermissionsRequest(
    val permissions: List<String>,
    val declinedPromptTitleResId: Int = -1,
    val declinedPromptMessageResId: Int = -1
) : Parcelable {

    val titleResId: Int
        get() = declinedPromptTitleResId

    val rationaleTextResId: Int
        get() = declinedPromptMessageResId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(permissions)
        dest.writeInt(declinedPromptTitleResId)
        dest.writeInt(declinedPromptMessageResId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionsRequest> {
            override fun createFromParcel(source: Parcel): PermissionsRequest {
                val permissions = ArrayList<String>()
                source.readStringList(permissions)
                return PermissionsRequest(permissions, source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<PermissionsRequest?> = arrayOfNulls(size)
        }
    }
}
