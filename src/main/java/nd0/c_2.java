package nd0;

/** Scrambled name of dagger.internal.Factory. */
public interface c_2<T> extends dagger.internal.Factory<T> {
}
