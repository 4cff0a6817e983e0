/*
 * The two kinds of picked media. The ordinal is parcelled, so keep the order.
 */
package com.solvarel.sharing.media

enum class MediaType {
    IMAGE,
    VIDEO
}
