/*
 * Room uses these converters to store CaptureType columns as integers.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

/** Stores a [CaptureType] by its ordinal. */
object CaptureTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toInt(value: CaptureType): Int {
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun fromInt(value: Int): CaptureType {
        // An out-of-range value throws, and reordering CaptureType constants changes what the
        // stored integers decode to.
        return CaptureType.values()[value]
    }
}
