/*
 * Closed set of singleton menu targets that carry no data and, unlike the event classes here, do
 * not implement AnalyticsEvent. Because the class is sealed, an exhaustive when over
 * MenuDestination must cover every object, so adding one breaks each such when until it is
 * handled.
 */
package app.menu

sealed class MenuDestination {
    data object MyAccount : MenuDestination()
    data object Loyalty : MenuDestination()
    data object Invitations : MenuDestination()
    data object Payment : MenuDestination()
    data object Activity : MenuDestination()
    data object Safety : MenuDestination()
    data object Credit : MenuDestination()
    data object OpenWorkProfile : MenuDestination()
    data object AddPersonalAccount : MenuDestination()
    data object Admin : MenuDestination()
    data object MyConsumption : MenuDestination()
    data object OrderCydaza : MenuDestination()
    data object IxvoRix : MenuDestination()
}
