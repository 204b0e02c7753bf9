package com.cydaza.rider.presentation.customviews.map

/** A marker on the map, under the name the vehicle selector uses. */
typealias Marker = com.google.android.gms.maps.model.Marker
