/*
 * Dagger factory for PlaceLookup: it pairs a GeocodingModule with a Context provider and builds
 * the binding on demand.
 */
package geocoding;

import android.content.Context;
import app.location.PlaceLookup;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies PlaceLookup from GeocodingModule.providePlaceLookup. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class PlaceLookupFactory implements Factory<PlaceLookup> {
  public final GeocodingModule module;

  public final Provider<Context> contextProvider;

  public PlaceLookupFactory(GeocodingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaceLookup get() {
    // The Context is fetched at each get(), not at construction, and the module builds a new
    // PlaceRepository every time, so each call returns a distinct instance.
    return providePlaceLookup(module, contextProvider.get());
  }

  public static PlaceLookupFactory create(GeocodingModule module, Provider<Context> contextProvider) {
    return new PlaceLookupFactory(module, contextProvider);
  }

  public static PlaceLookup providePlaceLookup(GeocodingModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.providePlaceLookup(context));
  }
}
