package com.cydaza.rider.presentation.loyalty.partners.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

@Component(
    modules = [PelvoNorModule::class],
    dependencies = [UserComponent::class]
)
interface PelvoNorActivityComponent : ActivityComponent {
    override fun inject(loyaltyAlliancesActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
