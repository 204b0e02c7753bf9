package paymentdata

import android.content.Context
import androidx.core.content.edit
import app.payment.LocalPaymentMethodDataSource
import com.cydaza.rider.domain.payment.PaymentMethodInfo

/** Each user's payment method, kept in private preferences under the user's id. */
class LocalPaymentMethodDataSourceImpl(context: Context) : LocalPaymentMethodDataSource {

    private val preferences = context.getSharedPreferences("prefs_local_payment_method", Context.MODE_PRIVATE)

    override fun getPaymentMethod(userId: String): PaymentMethodInfo? =
        preferences.getString("$userId.id", null)?.let { id ->
            PaymentMethodInfo(id, preferences.getString("$userId.gateway", null),
                preferences.getString("$userId.text", null), preferences.getString("$userId.icon", null))
        }

    override fun deletePaymentMethod(userId: String) = preferences.edit {
        FIELDS.forEach { remove("$userId.$it") }
    }

    override fun savePaymentMethod(localPaymentMethod: PaymentMethodInfo, userId: String) = preferences.edit {
        putString("$userId.id", localPaymentMethod.id)
        putString("$userId.gateway", localPaymentMethod.gateway)
        putString("$userId.text", localPaymentMethod.formattedText)
        putString("$userId.icon", localPaymentMethod.icon)
    }

    private companion object {
        val FIELDS = listOf("id", "gateway", "text", "icon")
    }
}
