/*
 * Writes the given ViewModelFactory directly into the activity's viewModelFactory field; the
 * abstract class offers only this static method.
 */
package com.cydaza.rider.permission;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class PermissionRequesterActivityInjector implements MembersInjector<PermissionRequesterActivity> {
    public static void injectViewModelFactory(PermissionRequesterActivity permissionRequesterActivity, ViewModelFactory viewModelFactory) {
        permissionRequesterActivity.viewModelFactory = viewModelFactory;
    }
}
