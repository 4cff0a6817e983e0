package com.solvarel.home.map.adapter

/**
 * An offer of an official account shown on the map's bottom sheet; oldPrice is the retail price,
 * price the offer price.
 */
data class OfficialAccountProductModel(
        val id: String,
        val title: String,
        val imageUrl: String,
        val oldPrice: String?,
        val price: String?
)
