/*
 * Two fixed scopes, each with a name string; forCorporate maps true to CorporateScope and false to
 * RiderScope.
 */
package app.support.route

sealed class Scope(val name: String) {
    object RiderScope : Scope("rider")
    object CorporateScope : Scope("corporate")

    companion object {
        fun forCorporate(isCorporate: Boolean): Scope {
            return if (isCorporate) Scope.CorporateScope else Scope.RiderScope
        }
    }
}
