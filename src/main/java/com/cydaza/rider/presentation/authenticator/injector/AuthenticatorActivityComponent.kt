/*
 * Declares the Dagger component that injects AuthenticatorActivity, taking parent bindings from
 * AppComponent2 and its own from AuthenticatorModule and AuthenticatorModule2. The caller must
 * hand the builder both the activity and the parent before build(). Dagger's generated build()
 * throws IllegalStateException if either is missing.
 */
package com.cydaza.rider.presentation.authenticator.injector

import app.di8.AppComponent2
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(dependencies = [AppComponent2::class], modules = [AuthenticatorModule::class, AuthenticatorModule2::class])
interface AuthenticatorActivityComponent : ActivityComponent<AuthenticatorActivity> {
    @Component.Builder
    interface AuthenticatorActivityComponentBuilder :
        ActivityComponentBuilder<AuthenticatorActivity, AuthenticatorActivityComponent, AppComponent2> {
        @BindsInstance
        override fun activity(authenticatorActivity: AuthenticatorActivity): AuthenticatorActivityComponentBuilder

        fun appComponent(appComponent: AppComponent2): AuthenticatorActivityComponentBuilder

        /**
         * Forwards the generic parent setter to the typed appComponent setter, so shared builder
         * code can supply the parent.
         */
        override fun dependencyComponent(component: AppComponent2) = appComponent(component)

        override fun build(): AuthenticatorActivityComponent
    }

    override fun inject(authenticatorActivity: AuthenticatorActivity)
}
