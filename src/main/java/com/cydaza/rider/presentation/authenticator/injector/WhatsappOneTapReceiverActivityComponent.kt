/*
 * Declares the Dagger component that injects WhatsappOneTapReceiverActivity, with parent bindings
 * from AppComponent2 and its own from CodeRepositoryModule and AuthenticatorFactoryModule. It
 * follows the same builder contract as the authenticator component: bind the activity, set the
 * parent, then build().
 */
package com.cydaza.rider.presentation.authenticator.injector

import app.di8.AppComponent2
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity
import dagger.BindsInstance
import dagger.Component
import di.CodeRepositoryModule
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(dependencies = [AppComponent2::class], modules = [CodeRepositoryModule::class, AuthenticatorFactoryModule::class])
interface WhatsappOneTapReceiverActivityComponent : ActivityComponent<WhatsappOneTapReceiverActivity> {
    @Component.Builder
    interface WhatsappOneTapReceiverActivityComponentBuilder :
        ActivityComponentBuilder<WhatsappOneTapReceiverActivity, WhatsappOneTapReceiverActivityComponent, AppComponent2> {
        @BindsInstance
        override fun activity(oneTapWhatsappReceiverActivity: WhatsappOneTapReceiverActivity): WhatsappOneTapReceiverActivityComponentBuilder

        fun appComponent(appComponent: AppComponent2): WhatsappOneTapReceiverActivityComponentBuilder

        /**
         * Routes the generic dependencyComponent call to the typed appComponent setter. Dagger's
         * generated build() throws IllegalStateException if the parent or activity was never set.
         */
        override fun dependencyComponent(component: AppComponent2) = appComponent(component)

        override fun build(): WhatsappOneTapReceiverActivityComponent
    }

    override fun inject(oneTapWhatsappReceiverActivity: WhatsappOneTapReceiverActivity)
}
