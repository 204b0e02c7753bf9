package vc

/** The rating sheet's level: the rating levels under the name the sheet's state uses. */
typealias RatingOption = dropoff.RatingLevel
