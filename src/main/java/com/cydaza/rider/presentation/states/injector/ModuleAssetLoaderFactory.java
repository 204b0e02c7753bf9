package com.cydaza.rider.presentation.states.injector;

import minigame.AssetDownloader;
import minigame.MinigameAssetLoader;
import nd0.c_2;
import nd0.e_2;

public abstract class ModuleAssetLoaderFactory implements c_2<MinigameAssetLoader> {
  /**
   * Static only: builds the MinigameAssetLoader via providesAssetPresenter from an
   * AssetDownloader.
   */
  public static MinigameAssetLoader provideAssetLoader(LormeRiaModule module, AssetDownloader downloader) {
    return e_2.e(module.providesAssetPresenter(downloader));
  }
}
