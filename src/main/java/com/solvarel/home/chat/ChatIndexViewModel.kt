/*
 * Sealed root type for the chat list entries; every subtype implements HasDate.
 */
package com.solvarel.home.chat

sealed class ChatIndexViewModel : HasDate
