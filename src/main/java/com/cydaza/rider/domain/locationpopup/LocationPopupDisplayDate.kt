package com.cydaza.rider.domain.locationpopup

import cache.Keyed
import java.util.Date

/** When the rider last saw the pop-up of a place, kept under the pop-up's id. */
data class LocationPopupDisplayDate(val id: String, val date: Date) : Keyed<String> {
    override val key: String get() = id
}
