/*
 * Converts domain onboarding and terms-of-service models into UI models. Item lists become
 * immutable lists, and an absent terms field stays null.
 */
package app.onboarding.ui

import com.cydaza.rider.domain.ralrolor.model.RalroLor
import kotlinx.collections.immutable.toImmutableList
import tos.TosField

fun TosField.toTosFieldUi() = TosFieldUI(
    title = title,
    items = items.toTosItemUiList(),
)

fun List<TosField.Item>.toTosItemUiList() = this
    .map { it.toTosItemUi() }
    .toImmutableList()

fun TosField.Item.toTosItemUi() = TosItemUi(
    key = key,
    display = display,
    replacement = replacement,
)

fun RalroLor.Item.toOnboardingItemUi() =
    RalroLorItemUI(
        title = title,
        description = description,
        image = image,
    )

fun List<RalroLor.Item>.toOnboardingItemUiList() = this
    .map { it.toOnboardingItemUi() }
    .toImmutableList()

/**
 * The domain serviceType becomes serviceTypeName, and items go through the list mapper.
 */
fun RalroLor.toRalroLorUi() = RalroLorUI(
    serviceTypeName = serviceType,
    title = title,
    headerImage = headerImage,
    items = items.toOnboardingItemUiList(),
    tosField = tosField?.toTosFieldUi(),
    buttonText = buttonText,
)
