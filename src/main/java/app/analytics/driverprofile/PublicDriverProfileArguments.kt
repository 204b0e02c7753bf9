/*
 * Holds driver and journey fields as one Serializable data class value, compared and copied field
 * by field.
 */
package app.analytics.driverprofile

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class PublicDriverProfileArguments(
    val driverId: String,
    val driverName: String,
    val driverPhoto: String,
    val journeyId: String,
    val rhCyveZo: String
) : Serializable
