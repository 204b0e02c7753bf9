package ui

/**
 * The items of the home screen's category bar: journeys, deliveries, several services, help; the
 * name is the service type the bar's tap event reports.
 */
sealed class CategoryBarItemModel(val name: String) {
    object TravelItemModel : CategoryBarItemModel("travel")
    object DeliveryItemModel : CategoryBarItemModel("delivery")
    object MultiServiceItemModel : CategoryBarItemModel("multi_service")
    object HelpItemModel : CategoryBarItemModel("help")
}
