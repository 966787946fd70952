/*
 * One-method listener that passes a single int back to the code that set it.
 */
package app.storage;

/**
 * Hands a number (such as a tapped row's position) back to whoever set the callback.
 */
public interface NumberCallback {
    void onValue(int value);
}
