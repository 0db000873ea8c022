package accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The accessibility node whose actions a clickable span performs.
 */
public final class AccessibilityHost {
    public final AccessibilityNodeInfoCompat node;

    public AccessibilityHost(AccessibilityNodeInfoCompat node) {
        this.node = node;
    }
}
