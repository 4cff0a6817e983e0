/*
 * Home screen state, which holds only a status text.
 */
package com.solvarel.home

data class HomeState(val status: String)
