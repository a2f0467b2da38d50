package unnamed;

import java.util.List;

/**
 * Tells each queued ProductsListener that the product query is over (kind 0).
 */
public final class ProductNotifier implements Runnable {
    public final List listeners;
    public final int kind;

    public ProductNotifier(List listeners, int kind) {
        this.listeners = listeners;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            ((ProductsListener) listener).onComplete();
        }
    }
}
