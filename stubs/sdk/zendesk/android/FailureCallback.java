// Stand-in for the Zendesk SDK's failure callback (see Zendesk.java).
package zendesk.android;

public interface FailureCallback<T> {
    void onFailure(T error);
}
