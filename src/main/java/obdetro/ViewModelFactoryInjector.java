package obdetro;

import com.cydaza.rider.presentation.pickup.ObdeTroActivity;
import viewmodel.ViewModelFactory;

/** Sets ObdeTroActivity's injected view model factory, as DaggerObdeTroActivityComponent calls it. */
public final class ViewModelFactoryInjector {
  public static void injectViewModelFactory(ObdeTroActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
