/*
 * Declares the Dagger component for the TordaTro activity. It reads bindings exposed by
 * UserComponent, adds the two TordaTro modules, and is built by passing the activity instance in
 * through the builder.
 */
package com.cydaza.movo.presentation.tordaTro.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import dagger.BindsInstance
import dagger.Component
import di.ActivityComponent
import di.ActivityComponentBuilder
import onboarding3.DocumentOnBoardingFragment
import app.di8.UserComponent

@Component(
        dependencies = [UserComponent::class],
        modules = [
            TordaTroActivityModule::class,
            TordaTroPresentersModule::class
        ]
)
interface TordaTroActivityComponent : ActivityComponent<TordaTroActivity> {

    override fun inject(activity: AppCompatActivity)

    /**
     * Field-injects the onboarding fragment from this same graph.
     */
    fun inject(documentVerificationFragment: DocumentOnBoardingFragment)
    @Component.Builder
    interface Builder : ActivityComponentBuilder<TordaTroActivity> {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder<TordaTroActivity>

    }
}
