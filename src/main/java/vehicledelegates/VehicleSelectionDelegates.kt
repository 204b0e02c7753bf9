/*
 * RecyclerView delegates for the vehicle selector list, all drawing the same row layout with a
 * name text and a price text. The manager holds them, and each delegate claims items through
 * isForItem. Between them, the four product delegates split every VehicleType item by
 * availability, selection and whether it has a price, so each VehicleType matches exactly one of
 * them. Group and Loading items have their own delegates, which take no click handler.
 */
package vehicledelegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelection
import com.solvovo.passenger.android.R
import delegateadapter.AdapterDelegate
import delegateadapter.AdapterDelegatesManager

class VehicleSelectionDelegatesManager : AdapterDelegatesManager<VehicleSelection>()

/**
 * Inflates item_vehicle_type without attaching it, so the RecyclerView can add it itself. Both
 * text views are looked up once per holder and throw at creation if the layout lacks them.
 */
private class RowHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle_type, parent, false)) {
    val name: TextView = itemView.requireViewById(R.id.vehicleTypeName)
    val price: TextView = itemView.requireViewById(R.id.vehicleTypePrice)
}

/** A row of the list of one kind: its name and price texts as the item gives them. */
abstract class VehicleRowDelegate(private val onClick: ((VehicleSelection.Product.VehicleType, Int) -> Unit)? = null) :
    AdapterDelegate<VehicleSelection>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = RowHolder(parent)

    override fun onBindViewHolder(item: VehicleSelection, position: Int, holder: RecyclerView.ViewHolder) {
        // Every delegate here creates a RowHolder, so the cast holds for holders this class made.
        holder as RowHolder
        // Items that are neither a Group nor a VehicleType, such as Loading, get an empty name.
        holder.name.text = when (item) {
            is VehicleSelection.Product.Group -> item.name
            is VehicleSelection.Product.VehicleType -> item.product.name
            else -> ""
        }
        // A VehicleType gets a price only when it is available; otherwise the text is set to null.
        // This also clears a price left on a recycled holder.
        holder.price.text = (item as? VehicleSelection.Product.VehicleType)?.takeIf { it.isAvailable }?.product?.price?.formattedPriceWithDiscount
        // Set on every bind, because recycled holders keep their selection from the item they
        // showed before.
        holder.itemView.isSelected = (item as? VehicleSelection.Product.VehicleType)?.isSelected == true
        // The position is read when the row is tapped, not when it is bound, so it follows later
        // moves. Only VehicleType items call onClick.
        holder.itemView.setOnClickListener {
            (item as? VehicleSelection.Product.VehicleType)?.let { onClick?.invoke(it, holder.bindingAdapterPosition) }
        }
    }
}

class ProductGroupDelegate : VehicleRowDelegate() {
    override fun isForItem(item: VehicleSelection) = item is VehicleSelection.Product.Group
}

class LoadingProductDelegate : VehicleRowDelegate() {
    override fun isForItem(item: VehicleSelection) = item is VehicleSelection.Loading
}

/** An available product not priced. */
class VehicleTypeDelegate(onClick: (VehicleSelection.Product.VehicleType, Int) -> Unit) : VehicleRowDelegate(onClick) {
    /**
     * Available, not selected and with no price.
     */
    override fun isForItem(item: VehicleSelection) =
        item is VehicleSelection.Product.VehicleType && item.isAvailable && !item.isSelected && item.product.price == null
}

/** An available product with its price, not chosen. */
class VehicleTypeWithPriceDelegate(onClick: (VehicleSelection.Product.VehicleType, Int) -> Unit) : VehicleRowDelegate(onClick) {
    /**
     * Same as the unpriced case but with a price, so the two never match the same item.
     */
    override fun isForItem(item: VehicleSelection) =
        item is VehicleSelection.Product.VehicleType && item.isAvailable && !item.isSelected && item.product.price != null
}

/** A product that can't be had now: shown without a price. */
class VehicleTypeUnavailableDelegate(onClick: (VehicleSelection.Product.VehicleType, Int) -> Unit) : VehicleRowDelegate(onClick) {
    /**
     * Any unavailable VehicleType matches here, whether or not it is selected or priced.
     */
    override fun isForItem(item: VehicleSelection) = item is VehicleSelection.Product.VehicleType && !item.isAvailable
}

/** The chosen product. */
class VehicleTypeExpandedDelegate(onClick: (VehicleSelection.Product.VehicleType, Int) -> Unit) : VehicleRowDelegate(onClick) {
    /**
     * Selected rows match here only when available; a selected but unavailable item goes to the
     * unavailable delegate.
     */
    override fun isForItem(item: VehicleSelection) =
        item is VehicleSelection.Product.VehicleType && item.isAvailable && item.isSelected
}
