package com.solvarel.myprofile

/** The places my profile leads to. */
enum class MyProfileNavigationItem {
    AVATAR,
    FOLLOWING,
    PROFILE,
    SETTINGS,
    PEOPLE,
    ORDERS_HISTORY,
    PAYMENTS
}
