package com.cydaza.rider.domain.googlePlaces

/** A place identifier that holds no Google place id, so Google Places cannot be asked for it. */
class GoogleIdNotFoundException : Exception("The place identifier holds no Google place id")
