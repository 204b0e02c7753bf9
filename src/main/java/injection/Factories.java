package injection;

import dagger.internal.Preconditions;

/** The null check of a @Provides method's result (Preconditions.checkNotNullFromProvides). */
public final class Factories {
  private Factories() {
  }

  public static <T> T checkNotNull(T reference) {
    return Preconditions.checkNotNullFromProvides(reference);
  }
}
