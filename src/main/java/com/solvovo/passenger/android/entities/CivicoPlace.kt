/*
 * Holds a place's text fields and its coordinates as a list of Double values, with no
 * serialization annotations.
 */
package com.solvovo.passenger.android.entities

data class CivicoPlace (
    val id: String,
    val name: String,
    val category: String,
    val address: String,
    val neighborhood: String,
    val image: String,
    val open: String,
    val coordinates: MutableList<Double>
)
