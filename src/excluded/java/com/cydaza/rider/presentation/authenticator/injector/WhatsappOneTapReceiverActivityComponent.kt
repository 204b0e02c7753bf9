package com.cydaza.rider.presentation.authenticator.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2
import dagger.BindsInstance
import dagger.Component
import di.CodeRepositoryModule
import component.ActivityComponent
import component.ActivityComponentBuilder

/**
 * This graph holds only the code repository and factory modules, so every other binding must come
 * from AppComponent2.
 */
@Component(dependencies = [AppComponent2::class], modules = [CodeRepositoryModule::class, AuthenticatorFactoryModule::class])
interface WhatsappOneTapReceiverActivityComponent : ActivityComponent {
    @Component.Builder
    interface WhatsappOneTapReceiverActivityComponentBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(oneTapWhatsappReceiverActivity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(oneTapWhatsappReceiverActivity: AppCompatActivity)
}
