package picker;

/** An event from a picker adapter to its screen. */
public interface SimpleCallback<T> {
    void onEvent();
}
