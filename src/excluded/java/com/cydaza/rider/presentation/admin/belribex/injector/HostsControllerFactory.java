/*
 * Static helper that turns an AdminNavigator into a HostsViewModel through
 * HostsActivityModule.provideHostsViewModel, and throws NullPointerException if the module returns
 * null.
 */
package com.cydaza.rider.presentation.admin.belribex.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hostsadmin.AdminNavigator;
import hostsadmin.HostsViewModel;

public abstract class HostsControllerFactory implements Factory<HostsViewModel> {
  public static HostsViewModel provideController(HostsActivityModule instance,
      AdminNavigator presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideHostsViewModel(presenter));
  }
}
