/*
 * Aggregate Dagger module that pulls in both notification provider modules through one include.
 */
package app.notification.di

import dagger.Module

@Module(includes = [DeviceResourceModule::class, NotificationProvidersModule::class])
class NotificationModule
