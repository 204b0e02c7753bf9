package com.solvovo.passenger.android.entities

import java.util.Date

/**
 * A place the rider has used, as PositionsDataSource stores it in the "locations" table.
 */
data class Position(
    val id: Long,
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val neighborhood: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val date: Date
)
