package app.support.route

/**
 * Tags a help page request with the app it comes from, so the help centre shows the rider's
 * topics (Route2.DefaultRiderRoute).
 */
object ContextTagParam : Param(key = "context_tag", value = Scope.RiderScope.name)
