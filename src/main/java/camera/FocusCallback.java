/*
 * Reports whether an asynchronous camera operation succeeded.
 */
package camera;

/**
 * Callback interface.
 */
public interface FocusCallback {
    void onResult(boolean success);
}
