package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * ClickableSpan that, when clicked, performs the given accessibility action on the host's node,
 * passing the span id as an argument.
 */
public final class AccessibilityClickSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityHost host;
    public final int action;

    public AccessibilityClickSpan(int id, AccessibilityHost host, int action) {
        this.spanId = id;
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        // The span id travels in the action arguments under this key, so whatever handles the
        // action must read the same key.
        final Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.node.performAction(action, args);
    }
}
