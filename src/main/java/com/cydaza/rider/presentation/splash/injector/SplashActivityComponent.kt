/*
 * Defines the Dagger component that injects SplashActivity. SplashModule supplies the bindings,
 * and AppComponent is a dependency whose provision methods supply the rest. The builder needs the
 * activity and the AppComponent before build(); Dagger's generated builder throws
 * IllegalStateException if either is missing.
 */
package com.cydaza.rider.presentation.splash.injector

import com.cydaza.rider.presentation.splash.SplashActivity
import app.di8.AppComponent2 as AppComponent
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(
    modules = [ SplashModule::class ],
    dependencies = [ AppComponent::class ]
)
interface SplashActivityComponent : ActivityComponent<SplashActivity> {

    override fun inject(activity: SplashActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<SplashActivity, SplashActivityComponent, AppComponent> {

        // Binds the instance under the type SplashActivity, the type SplashModule asks for.
        @BindsInstance
        override fun activity(activity: SplashActivity): Builder

        fun appComponent(appComponent: AppComponent): Builder

        override fun build(): SplashActivityComponent

        // This is a default method, so Dagger does not treat it as a setter. It lets generic
        // ActivityComponentBuilder callers set the dependency by forwarding to appComponent.
        override fun dependencyComponent(component: AppComponent): Builder = appComponent(component)
    }
}
