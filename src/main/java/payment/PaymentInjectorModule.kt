package payment

import dagger.Module

/** The payment injector bindings of the home screen. No binding of it is asked for yet. */
@Module
class PaymentInjectorModule
