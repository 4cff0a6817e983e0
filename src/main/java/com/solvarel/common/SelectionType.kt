package com.solvarel.common

/** How a list row shows its selection checkbox. */
enum class SelectionType {
    SELECTION_NOT_VISIBLE,
    IS_SELECTED,
    NOT_SELECTED
}
