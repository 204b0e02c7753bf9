/*
 * Fills the viewModelFactory field of a MyPlacesActivity with the ViewModelFactory from its
 * Provider whenever injectMembers is called. The private constructor leaves create as the only way
 * to obtain an injector, and the static injectNavigation does the bare assignment.
 */
package app.myplaces;

import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import viewmodel.ViewModelFactory;

public final class MyPlacesActivityMembersInjector implements MembersInjector<MyPlacesActivity> {
  private final Provider<ViewModelFactory> viewModelFactory;

  private MyPlacesActivityMembersInjector(Provider<ViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<MyPlacesActivity> create(Provider<ViewModelFactory> viewModelFactory) {
    return new MyPlacesActivityMembersInjector(viewModelFactory);
  }

  public static void injectNavigation(MyPlacesActivity instance, ViewModelFactory viewModelFactory) {
    // This writes the field directly, so the activity's field must be non-final and visible from
    // this package. Calling it again replaces the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MyPlacesActivity instance) {
    injectNavigation(instance, viewModelFactory.get());
  }
}
