// Stand-in for the Zendesk SDK's success callback (see Zendesk.java).
package zendesk.android;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
