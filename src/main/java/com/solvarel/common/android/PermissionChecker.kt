package com.solvarel.common.android

/** The permission questions of [AndroidResources], under the name the DI module uses. */
typealias PermissionChecker = AndroidResources
