package com.solvarel.chat.details.search.mvi

/**
 * One search of SearchDataSource: the positions of the matching messages, the position of the
 * selected one in the message list and its index in [listOfPositions] (both -1 with no match).
 */
data class SearchResult(
        val listOfPositions: List<Int>,
        val positionInMessagesList: Int,
        val positionInListOfPositions: Int)
