/*
 * Gets an AdService from AppModule for the given Context and returns it through e_2.e.
 */
package app.di.factories;

import ads.AdService;
import android.content.Context;
import nd0.c_2;
import nd0.e_2;

public final class AdServiceFactory implements c_2<AdService> {
  public static AdService create(AppModule instance, Context context) {
    return e_2.e(instance.provideAdService(context));
  }
}
