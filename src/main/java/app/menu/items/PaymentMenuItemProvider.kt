/*
 * Shows the payment entry to users allowed to add a payment method and badges it according to the
 * state of their payment method. Updates come from the refreshed user stream, but a new user value
 * passes only when its userPaymentMethod differs from the previous one. A change to other fields
 * alone, such as canAddPaymentMethod, emits nothing.
 */
package app.menu.items

import app.menu.MenuDestination
import app.menu.PaymentMethodEvent
import com.cydaza.rider.domain.menu.Counter
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemNotification
import com.cydaza.rider.domain.menu.MainMenuItemNotificationImportance
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.UserRepository

class PaymentMenuItemProvider(
    private val userResource: UserRepository
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        userResource.refreshUser()
            .distinctUntilChanged { old, new -> old.userPaymentMethod == new.userPaymentMethod }
            .map(::resultForUser)

    private fun resultForUser(currentUser: DomainUser) = when {
        currentUser.canAddPaymentMethod -> MainMenuItemResult(
            paymentItem().copy(notification = notificationFor(currentUser))
        )
        else -> MainMenuItemResult(null)
    }

    private fun paymentItem() = MainMenuItem(
        identifier = MainMenuItemIdentifier.Payment,
        trackingName = ItemTitle.Empty,
        title = ItemTitle.Empty,
        destination = MenuItemType.Action(MenuDestination.Payment),
        section = MainMenuSection.Main
    )

    /**
     * Checks run in order and the first match wins: a user with no payment method id gets the add
     * prompt whatever else holds, and about-to-expire is checked before expired. The first two
     * counters keep Counter's default importance, while expired and unavailable are raised to
     * WARNING.
     */
    fun notificationFor(user: DomainUser): MainMenuItemNotification? = when {
        user.hasNoPaymentMethodId() -> {
            Counter(
                event = PaymentMethodEvent.AddPaymentMethod
            )
        }
        user.isSelectedPaymentMethodAboutToExpire() -> {
            Counter(
                event = PaymentMethodEvent.PaymentMethodAboutExpired
            )
        }
        user.isSelectedPaymentMethodExpired() -> {
            Counter(
                event = PaymentMethodEvent.PaymentMethodExpired,
                importance = MainMenuItemNotificationImportance.WARNING
            )
        }
        user.isSelectedPaymentMethodUnavailable() -> {
            Counter(
                event = PaymentMethodEvent.PaymentMethodUnavailable,
                importance = MainMenuItemNotificationImportance.WARNING
            )
        }
        else -> {
            null
        }
    }

    /**
     * A null, empty or whitespace-only id all count as having no payment method.
     */
    fun DomainUser.hasNoPaymentMethodId(): Boolean =
        currentPaymentMethodId.isNullOrBlank()
}
