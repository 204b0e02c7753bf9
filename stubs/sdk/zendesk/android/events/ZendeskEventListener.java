// Stand-in for the Zendesk messaging SDK's event listener (no registry here serves the SDK).
package zendesk.android.events;

public interface ZendeskEventListener {
    void onEvent(ZendeskEvent event);
}
