package com.solvarel.results.permissions

import android.Manifest

/** The permissions each feature asks for, as requests for [PermissionsManager]. */
object PermissionSets {

    private val LOCATION = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private val CONTACTS = listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    private val READ_STORAGE = listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    private val WRITE_STORAGE = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Location, for being seen by friends on the map. */
    @JvmField
    val VISIBILITY = PermissionsRequest(LOCATION)

    @JvmStatic
    fun locationAlways() = PermissionsRequest(LOCATION)

    @JvmStatic
    fun cameraPermissions() = PermissionsRequest(listOf(Manifest.permission.CAMERA) + WRITE_STORAGE)

    @JvmStatic
    fun galleryPermissions() = PermissionsRequest(READ_STORAGE)

    /** The permissions whose absence means contacts can't be read. */
    @JvmStatic
    fun contactsToCheck(): List<String> = CONTACTS

    @JvmStatic
    fun contactsToRequest() = PermissionsRequest(CONTACTS)

    object storage {
        @JvmStatic
        fun readPermissions() = PermissionsRequest(READ_STORAGE)

        @JvmStatic
        fun writePermissions() = PermissionsRequest(WRITE_STORAGE)
    }

    object PermissionGroups {
        /** Asked for once when the home screen starts. */
        @JvmStatic
        fun getStartupPermissions(): List<String> = CONTACTS + LOCATION

        @JvmStatic
        fun location() = PermissionsRequest(LOCATION)

        @JvmStatic
        fun requestContacts() = PermissionsRequest(CONTACTS)

        @JvmStatic
        fun storagePermissions() = PermissionsRequest(WRITE_STORAGE)
    }
}
