/*
 * Tracks the attach and restore state of a lifecycle owner's saved-state registry and performs its
 * one-time attach. performAttach must run while the owner's lifecycle is INITIALIZED, and only
 * once. It calls the attach callback, registers a RestoreObserver and then marks itself attached.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRegistryController {

    public final LifecycleOwnerImpl owner;
    public final AttachCallback onAttach;
    public final OmidAttestationBridge registry;
    public boolean isAttached;
    public boolean allowRestore;
    public Bundle restoredState;
    public boolean isRestored;
    /**
     * Insertion-ordered map, so providers are iterated in registration order.
     */
    public final LinkedHashMap savedStateProviders;

    public SavedStateRegistryController(
            LifecycleOwnerImpl owner, AttachCallback onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
        this.registry = new OmidAttestationBridge(8);
        this.savedStateProviders = new LinkedHashMap();
        // Restoring starts allowed. The other flags start false and restoredState starts null.
        this.allowRestore = true;
    }

    public final void performAttach() {
        LifecycleOwner lifecycleOwner = this.owner;
        // Reads the state by casting the lifecycle to LifecycleRegistry. A later state, or a
        // second attach, goes to throwIllegalState.
        if (((LifecycleRegistry) lifecycleOwner.getLifecycle()).state == LifecycleState.INITIALIZED) {
            if (!this.isAttached) {
                this.onAttach.invoke();
                lifecycleOwner.getLifecycle().addObserver(new RestoreObserver(2, this));
                // The flag is set only after the callback and the observer, so if the callback
                // throws, the controller stays unattached.
                this.isAttached = true;
            } else {
                MultiTypeHandler.throwIllegalState("SavedStateRegistry was already attached.");
            }
        } else {
            MultiTypeHandler.throwIllegalState("Restarter must be created only during owner's initialization stage");
        }
    }
}
