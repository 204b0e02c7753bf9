package com.cydaza.rider.presentation.states.injector;

import app.threading.SchedulersProvider;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import minigame.AssetDownloader;

public abstract class JourneyCoordinatorProvider implements Factory<AssetDownloader> {
  /**
   * Builds the AssetDownloader from the activity and schedulers, and passes the module's result
   * through Preconditions.checkNotNullFromProvides before returning it.
   */
  public static AssetDownloader provide(LormeRiaModule module, LormeRiaActivity activity,
      SchedulersProvider provider) {
    return Preconditions.checkNotNullFromProvides(module.providesAssetDownloader(activity, provider));
  }
}
