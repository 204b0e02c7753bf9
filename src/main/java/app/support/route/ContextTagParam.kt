package app.support.route

/** Tells the help page that it was opened from the rider app. */
object ContextTagParam : Param(key = "context_tag", value = "rider_app")
