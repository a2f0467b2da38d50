/*
 * Builds insets on top of the platform WindowInsets.Builder. Each setter converts its values to
 * platform form and forwards them to that builder. build first runs applyPendingInsets, then wraps
 * the platform result and records the base class's pending insets as overridden on the new
 * wrapper.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = InsetsBuilderFactory.createBuilder();
    }

    public WindowInsetsBuilderImpl(InsetsWrapper insets) {
        super(insets);
        WindowInsets platformInsets = insets.toWindowInsets();
        // When the given insets have no platform form, building starts from an empty builder
        // instead of a copy.
        this.builder = (platformInsets != null) ? InsetsBuilderFactory.copyBuilder(platformInsets) : InsetsBuilderFactory.createBuilder();
    }

    @Override
    public void setSystemWindowInsets(InsetValues insets) {
        this.builder.setSystemWindowInsets(insets.toPlatform());
    }

    @Override
    public void setSystemGestureInsets(InsetValues insets) {
        this.builder.setSystemGestureInsets(insets.toPlatform());
    }

    @Override
    public void setMandatorySystemGestureInsets(InsetValues insets) {
        this.builder.setMandatorySystemGestureInsets(insets.toPlatform());
    }

    @Override
    public void setTappableElementInsets(InsetValues insets) {
        this.builder.setTappableElementInsets(insets.toPlatform());
    }

    @Override
    public void setStableInsets(InsetValues insets) {
        this.builder.setStableInsets(insets.toPlatform());
    }

    @Override
    public InsetsWrapper build() {
        // applyPendingInsets must run before the platform builder builds, so that whatever it
        // applies is included in the built insets.
        applyPendingInsets();
        InsetsWrapper windowInsetsCompat = InsetsWrapper.wrap(this.builder.build(), null);
        // The pendingInsets from the base class are recorded as overrides on the new wrapper's
        // implementation, not on this builder.
        windowInsetsCompat.impl.setOverriddenInsets(this.pendingInsets);
        return windowInsetsCompat;
    }
}
