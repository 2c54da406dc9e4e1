/*
 * Receives the top and bottom system insets that StatusBarHelper.requestInsets reads from the
 * window.
 */
package app.main.core.status.inset;

public interface InsetApplier {
    void apply(InsetInfo insets);
}
