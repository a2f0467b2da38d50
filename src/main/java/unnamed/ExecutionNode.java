/*
 * Singly linked node pairing a Runnable with the Executor it should run on. Because next is
 * mutable, nodes can be chained after creation, and EMPTY holds nulls in both fields.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public ExecutionNode next;
    public final Runnable runnable;
    public final Executor executor;

    public static final ExecutionNode EMPTY = new ExecutionNode();

    public ExecutionNode() {
        this.runnable = null;
        this.executor = null;
    }

    public ExecutionNode(Runnable runnable, Executor executor) {
        super();
        this.runnable = runnable;
        this.executor = executor;
    }
}
