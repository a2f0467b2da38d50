/*
 * Builds a component for the dependency container, choosing how from the index fixed at
 * construction. The stored QualifiedType either selects the executor or is handed to the matching
 * registrar.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentRegistrarFactory implements InstanceFactory {
    public final int componentIndex;
    public final QualifiedType provider;

    public ComponentRegistrarFactory(QualifiedType qualifiedType, int index) {
        this.componentIndex = index;
        this.provider = qualifiedType;
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Index 0 builds the component here, and 1 goes to the messaging registrar. Any other
        // value, including negatives, goes to the remote-config registrar.
        switch (this.componentIndex) {
            case 0:
                // Pulls the context, the app instance's key, a provider of PublishedComponent, the
                // deferred dependency and the executor qualified by this factory's type.
                return new RegisteredComponent((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).getKey(), container.getProvider(QualifiedType.of(PublishedComponent.class)), container.getDeferred(DeferredDependency.class), (Executor) container.getQualified(this.provider));
            case 1:
                return FirebaseMessagingRegistrar.a(this.provider, container);
            default:
                return RemoteConfigRegistrar.a(this.provider, container);
        }
    }
}
