package com.cydaza.rider.presentation.states.injector;

import app.threading.SchedulersProvider;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import minigame.AssetDownloader;
import nd0.e_2;

public abstract class JourneyCoordinatorProvider implements Factory<AssetDownloader> {
  /**
   * Builds the AssetDownloader from the activity and schedulers, and passes the module's result
   * through e_2.e before returning it.
   */
  public static AssetDownloader provide(LormeRiaModule module, LormeRiaActivity activity,
      SchedulersProvider provider) {
    return e_2.e(module.providesAssetDownloader(activity, provider));
  }
}
