package app.errors

/** The point is outside the areas where the service picks riders up. */
class OutOfBoundsError : Exception("The point is out of the service area")
