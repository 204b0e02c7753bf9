/*
 * Registers the WhatsApp one-tap receiver's view model in a Dagger map keyed by its class. That
 * map is then wrapped in a ViewModelFactory, so the activity can look the view model up by class.
 */
package com.cydaza.rider.presentation.authenticator.injector

import androidx.lifecycle.ViewModel
import app.valvonex.IntentReceiver
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The WhatsApp one-tap receiver's view model, and the factory its activity takes it from. */
@Module
class AuthenticatorFactoryModule {

    /**
     * IntoMap with ClassKey places this binding in the map under WhatsappOneTapReceiverViewModel's
     * class, which is the key the factory looks it up by.
     */
    @Provides
    @IntoMap
    @ClassKey(WhatsappOneTapReceiverViewModel::class)
    fun provideWhatsappOneTapReceiverViewModel(processValvoNexIntent: IntentReceiver): ViewModel =
        WhatsappOneTapReceiverViewModel(processValvoNexIntent)

    @Provides
    fun provideViewModelFactory(viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory =
        ViewModelFactory(viewModels)
}
