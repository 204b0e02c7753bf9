package app.journey5;

/**
 * Reads the journey creation flow's shared UI model as it stands. Kotlin callers read it as
 * getValue() or as the property value.
 */
public interface GetNordaVanUI {

    NordaVanUI getValue();
}
