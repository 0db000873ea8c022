package tabholder;

/**
 * Told when the Custom Tabs service has connected.
 */
public interface SessionListener {
}
