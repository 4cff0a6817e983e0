/*
 * Sealed root type that the search view models extend.
 */
package com.solvarel.search.models

sealed class SearchViewModel
