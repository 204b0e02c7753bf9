/*
 * Maps every SupportSection value onto the category bar object of the same role; the when has no
 * else branch, so each new section needs its own case.
 */
package ui

import sections.SupportSection

/** The category bar item of a section. */
fun SupportSection.toCategoryBarItemModel(): CategoryBarItemModel = when (this) {
    SupportSection.TRAVEL -> CategoryBarItemModel.TravelItemModel
    SupportSection.DELIVERY -> CategoryBarItemModel.DeliveryItemModel
    SupportSection.MULTI_SERVICE -> CategoryBarItemModel.MultiServiceItemModel
    SupportSection.HELP -> CategoryBarItemModel.HelpItemModel
}
