/*
 * Failure result that carries its cause at rank Integer.MAX_VALUE, the largest int.
 */
package unnamed;

public final class FailureResult
extends RankedResult {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
