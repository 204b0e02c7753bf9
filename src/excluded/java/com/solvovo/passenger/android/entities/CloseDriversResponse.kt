/*
 * Gson maps the response's "data" array onto a mutable list of Driver objects.
 */
package com.solvovo.passenger.android.entities

import com.google.gson.annotations.SerializedName

data class CloseDriversResponse (@SerializedName("data") val drivers: MutableList<Driver>)
