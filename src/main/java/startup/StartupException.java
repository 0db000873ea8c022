package startup;

/**
 * Wraps any failure while discovering or initializing a component.
 */
public final class StartupException extends RuntimeException {
    public StartupException(Throwable cause) {
        super(cause);
    }
}
