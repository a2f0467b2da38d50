/*
 * Adds nothing to uw1; it relies entirely on that interface's defaults.
 */
package unnamed;

public final class NoOpCallback implements uw1 {
}
