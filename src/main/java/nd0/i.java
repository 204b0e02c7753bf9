package nd0;

import dagger.internal.SingleCheck;

/** Scrambled name of dagger.internal.SingleCheck. */
public final class i {
  private i() {
  }

  public static <T> f<T> a(f<T> provider) {
    dagger.internal.Provider<T> check = SingleCheck.provider(provider);
    return check == provider ? provider : check::get;
  }
}
