/*
 * Adapts a UserConfigurationDataSource to SelectedPaymentMethodStore and passes both calls
 * straight through, with no caching or checks.
 */
package user

class UserConfigurationRepositoryImpl(
    private val userConfigurationRepository: UserConfigurationDataSource
) : SelectedPaymentMethodStore {

    override fun setSelectedPaymentMethodId(paymentMethodId: String) =
        userConfigurationRepository.setSelectedPaymentMethodId(paymentMethodId)

    override fun getSelectedPaymentMethodId(): String? =
        userConfigurationRepository.getSelectedPaymentMethodId()
}
