package com.cydaza.rider.presentation.states.vehicle_selector

import com.cydaza.rider.domain.estimate.EstimatedProduct

/** A row of the vehicle selector's list: a placeholder while pricing, a product group or a priced product. */
sealed class VehicleSelection {
    object Loading : VehicleSelection()

    sealed class Product : VehicleSelection() {
        data class Group(val name: String) : Product()

        data class VehicleType(val product: EstimatedProduct, val isSelected: Boolean, val isAvailable: Boolean = true) : Product()
    }
}

/** What the order button says and does for the chosen product. */
data class OrderButtonConfiguration(
    val buttonTextRes: Int,
    val isExpress: Boolean,
    val isReservable: Boolean,
    val action: () -> Unit
)
