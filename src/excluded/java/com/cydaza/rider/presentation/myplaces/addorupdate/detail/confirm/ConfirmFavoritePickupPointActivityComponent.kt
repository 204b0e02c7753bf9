package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import di.ActivityComponent
import di.ActivityComponentBuilder
import app.di8.UserComponent

@Component(
    modules = [ConfirmFavoritePickupPointModule::class],
    dependencies = [UserComponent::class],
)
/**
 * The activity instance comes from the builder. UserComponent supplies whatever the module and
 * StopModule don't.
 */
interface ConfirmFavoritePickupPointActivityComponent : ActivityComponent {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        @BindsInstance
        override fun setActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
