/*
 * Abstract subclass of p15 that adds no members of its own.
 */
package unnamed;

public abstract class BaseHolder extends p15 {
}
