/*
 * Keyed set of elements supporting lookup, fold, removal by key and combining.
 */
package unnamed;

public interface CoroutineContext {

    Element get(Key key);

    Object fold(Object initial, FoldOperation operation);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext context);
}
