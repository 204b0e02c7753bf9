package com.cydaza.rider.presentation.myplaces.home.injection

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [MyPlacesModule::class]
)
/**
 * Anything that MyPlacesModule and its included view-model module do not provide must be exposed
 * by UserComponent.
 */
interface MyPlacesActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
