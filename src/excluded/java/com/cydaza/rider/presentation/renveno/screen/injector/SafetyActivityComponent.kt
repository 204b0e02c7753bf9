package com.cydaza.rider.presentation.renveno.screen.injector

import activityscope.ActivityComponent
import activityscope.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di.factories.AppLinkModule
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import com.cydaza.rider.presentation.states.injector.NordaVanModule
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * Any binding not provided by these modules must come from UserComponent, so this component can
 * only be built where a UserComponent exists.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [
        SafetyActivityModule::class,
        SyviDexInfoModule::class,
        SafetySettingsModule::class,
        SafetyViewModelModule::class,
        NordaVanModule::class,
        AppLinkModule::class,
        ProfileModule::class,
        ProfileDataModule::class,
        SafetyConfigModule::class,
    ],
)
internal interface SafetyActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The activity passed here is bound into the graph as AppCompatActivity for as long as
        // this component lives.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
