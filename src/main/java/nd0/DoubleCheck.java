package nd0;

/** dagger.internal.DoubleCheck under the scrambled package. */
public final class DoubleCheck {
  private DoubleCheck() {
  }

  public static <T> f<T> a(f<T> provider) {
    dagger.internal.Provider<T> check = dagger.internal.DoubleCheck.provider(provider);
    return check == provider ? provider : check::get;
  }
}
