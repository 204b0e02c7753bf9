package booking

import errormodel.ErrorModel

/**
 * Why booking an asset failed.
 */
sealed class BookingError {

    /**
     * The server's error, with the actions it offers, for the asset that was being booked.
     */
    data class BookingErrorAction(
        val errorModel: ErrorModel,
        val assetReference: AssetReference,
    ) : BookingError()

    /** The server turned the booking down (the vehicle was taken or the rider has a ride already). */
    data class Rejected(val assetReference: AssetReference, val message: String?) : BookingError()
}
