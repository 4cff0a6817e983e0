/*
 * Adds no members; it only re-exposes SearchItemLayout.SearchItemCallback under its own type.
 */
package com.solvarel.sharing.common;

public interface SearchAdapterListener extends SearchItemLayout.SearchItemCallback {
}
