package app.rating

import dagger.Module

/** The rating's bindings for the home screen. No binding of it is asked for yet. */
@Module
class RatingModule
