package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [SelectPlaceTypeModule::class]
)
/**
 * Any binding that SelectPlaceTypeModule does not provide must be exposed by UserComponent, or
 * Dagger fails at compile time.
 */
interface SelectPlaceTypeActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
