package ui

/** The items of the home screen's category bar: journeys, deliveries, several services, help. */
sealed class CategoryBarItemModel {
    object TravelItemModel : CategoryBarItemModel()
    object DeliveryItemModel : CategoryBarItemModel()
    object MultiServiceItemModel : CategoryBarItemModel()
    object HelpItemModel : CategoryBarItemModel()
}
