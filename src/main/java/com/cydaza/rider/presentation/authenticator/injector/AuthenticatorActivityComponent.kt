package com.cydaza.rider.presentation.authenticator.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2
import dagger.BindsInstance
import dagger.Component
import component.ActivityComponent
import component.ActivityComponentBuilder

/**
 * Anything AuthenticatorModule and AuthenticatorModule2 need but don't provide must come from the
 * bindings AppComponent2 exposes.
 */
@Component(dependencies = [AppComponent2::class], modules = [AuthenticatorModule::class, AuthenticatorModule2::class])
interface AuthenticatorActivityComponent : ActivityComponent {
    @Component.Builder
    interface AuthenticatorActivityComponentBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(authenticatorActivity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(authenticatorActivity: AppCompatActivity)
}
