package com.cydaza.rider.presentation.profile.updatephonenumber.injector

import androidx.appcompat.app.AppCompatActivity
import datasource.DataSourceModule
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * Built on UserComponent, which must expose every binding these three modules need but do not
 * provide themselves.
 */
@Component(
    dependencies = [UserComponent::class],
    modules =
        [UpdatePhoneNumberModule::class,
            UpdatePhoneNumberViewModelModule::class,
            DataSourceModule::class
        ]
)
interface UpdatePhoneNumberActivityComponent : ActivityComponent {

    @Component.Builder
    interface UpdatePhoneNumberActivityComponentBuilder : ActivityComponentBuilder {

        /**
         * The activity handed to the builder becomes a binding, so modules can take it as a
         * parameter.
         */
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
