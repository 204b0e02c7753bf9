/*
 * Gson fills a card record from JSON, reading the "id" key into cardId while every other property
 * keeps its JSON key name.
 */
package com.solvovo.passenger.android.entities

import com.google.gson.annotations.SerializedName

/**
 * invalid is read as an Int, while isEnterprise is read as a boolean.
 */
data class CreditCard(
    @SerializedName("id")
    var cardId: Int,
    @SerializedName("number")
    var number: String,
    @SerializedName("brand")
    var brand: String,
    @SerializedName("invalid")
    var invalid: Int,
    @SerializedName("isEnterprise")
    var isEnterprise: Boolean
)
