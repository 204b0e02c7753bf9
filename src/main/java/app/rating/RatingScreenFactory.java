/*
 * Yields a RatingNavigator from RatingFragmentModule.provideRatingNavigator, given a Navigator2, a
 * ViewStateWriter and an androidx FragmentManager. Each get resolves the three Providers in that
 * order and calls the module again. The FragmentManager it passes is whatever its Provider returns
 * at that moment.
 */
package app.rating;

import androidx.fragment.app.FragmentManager;

import app.navigation2.Navigator2;

import app.viewstate.ViewStateWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import rating.RatingNavigator;

public final class RatingScreenFactory implements Factory<RatingNavigator> {
  public final RatingFragmentModule module;

  public final Provider<Navigator2> navigator;

  public final Provider<ViewStateWriter> viewStateWriter;

  public final Provider<FragmentManager> fragmentManager;

  public RatingScreenFactory(RatingFragmentModule module, Provider<Navigator2> navigator,
      Provider<ViewStateWriter> viewStateWriter, Provider<FragmentManager> fragmentManager) {
    this.module = module;
    this.navigator = navigator;
    this.viewStateWriter = viewStateWriter;
    this.fragmentManager = fragmentManager;
  }

  public static RatingScreenFactory create(RatingFragmentModule module, Provider<Navigator2> navigator,
      Provider<ViewStateWriter> viewStateWriter, Provider<FragmentManager> fragmentManager) {
    // create only wraps the constructor and resolves nothing; Providers are first read when get
    // runs.
    return new RatingScreenFactory(module, navigator, viewStateWriter, fragmentManager);
  }

  public static RatingNavigator provideRatingScreen(RatingFragmentModule instance,
      Navigator2 navigator, ViewStateWriter viewStateWriter, FragmentManager fragmentManager) {
    // A null RatingNavigator from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingNavigator(navigator, viewStateWriter, fragmentManager));
  }

  @Override
  public RatingNavigator get() {
    return provideRatingScreen(module, navigator.get(), viewStateWriter.get(), fragmentManager.get());
  }
}
