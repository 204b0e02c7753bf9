package panicaction

import android.content.Context
import analytics3.DeviceInfo
import app.state.ContactChannel
import app.state2.FallbackStateHolder
import panicbutton.GetPanicButtonActionUseCase
import panicbutton.PanicButtonActionResult

/**
 * The panic button's action on the journey shown, while its configuration is in force and gives a
 * number: an SMS when the configuration asks for one and the rider's carrier (the network operator's
 * code) is among those that accept emergency SMS (any, when it names none); else the number to call.
 */
class PanicButtonActionUseCase(
    private val getPanicButtonActionUseCase: GetPanicButtonActionUseCase,
    private val stateHolder: FallbackStateHolder,
    private val context: Context,
) {
    fun execute(): PanicButtonActionResult? {
        val config = getPanicButtonActionUseCase.execute() ?: return null
        val number = config.safetyPhoneNumber?.takeIf { it.isNotEmpty() } ?: return null
        val carriers = config.carriersAcceptingEmergencySms
        val smsAccepted = carriers.isNullOrEmpty() || DeviceInfo.getNetworkOperator(context) in carriers
        if (config.contactMethod != ContactChannel.SMS || !smsAccepted) return PanicButtonActionResult.Unavailable(number)
        val journey = stateHolder.stateFor()
        val point = journey.location.point
        return PanicButtonActionResult.Available(
            number,
            arrayOf(
                journey.vehicle?.name ?: journey.driver?.carModel.orEmpty(),
                journey.vehicle?.plate ?: journey.driver?.plate.orEmpty(),
                journey.driver?.name.orEmpty(),
                "${point.latitude},${point.longitude}",
            ),
        )
    }
}
