/*
 * Single callback invoked, with no arguments, when some work finishes.
 */
package unnamed;

public interface CompletionListener {
    void onFinished();
}
