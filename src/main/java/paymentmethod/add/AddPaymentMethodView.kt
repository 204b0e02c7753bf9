/*
 * Declares the three states the add-payment presenter switches between, uploading, success and
 * error, each with its display config.
 */
package paymentmethod.add

import com.cydaza.rider.presentation.payment.method.InFlightConfig
import presentation.base.StatefulScreen

interface AddPaymentMethodView : StatefulScreen {

    fun showError(errorConfig: InFlightConfig.ErrorConfig)

    fun showSuccess(successConfig: InFlightConfig.SuccessConfig)

    fun showUploading(uploadingConfig: InFlightConfig.UploadingConfig)
}
