/*
 * Counts a product as priced only when both prices are non-empty.
 */
package com.solvarel.home.map.adapter

import com.solvarel.common.text.isNotNullOrEmpty

fun OfficialAccountProductModel.hasPrice(): Boolean = oldPrice.isNotNullOrEmpty() && price.isNotNullOrEmpty()
