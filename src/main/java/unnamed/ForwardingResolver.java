/*
 * Forwards every call to another Resolver, wrapping each target in a TransformWrapper built with
 * null and 0 before it is resolved.
 */
package unnamed;

public final class ForwardingResolver implements Resolver {
    public final Resolver delegate;

    public ForwardingResolver(final Resolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object resolve(final Transform target, final ResumeCallback attributes) {
        return delegate.resolve(new TransformWrapper(target, null, 0), attributes);
    }

    @Override
    public final DataStream getData() {
        return delegate.getData();
    }
}
