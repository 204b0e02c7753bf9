/*
 * injectViewModelFactory assigns the given factory to the activity's viewModelFactory field,
 * replacing any earlier value.
 */
package com.cydaza.rider.permission.notification;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public final class ActivityMembersInjector implements MembersInjector<NotificationPermissionActivity> {
    @Override
    public void injectMembers(NotificationPermissionActivity instance) {
    }

    public static void injectViewModelFactory(NotificationPermissionActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
