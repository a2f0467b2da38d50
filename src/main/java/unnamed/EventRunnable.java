/*
 * Runs one of several int-argument callbacks on a stored target, chosen by a type code. Each case
 * casts target to the class that goes with its type, so the constructor's type and target must
 * match. Type 2 comes only from the RendererHolder constructor, which also carries the flag. The
 * other constructor takes an explicit type and always sets flag to false.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.tiktok.appevents.TTAppEventLogger;

public final class EventRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int argument;
    public final boolean flag;

    /**
     * Always creates a type 2 runnable and stores the flag it needs.
     */
    public EventRunnable(RendererHolder holder, int argument, boolean flag) {
        this.type = 2;
        this.target = holder;
        this.argument = argument;
        this.flag = flag;
    }

    /**
     * Parameter order is argument, type, target. Passing a target of the wrong class for the type
     * fails with ClassCastException in run().
     */
    public EventRunnable(int argument, int type, Object target) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.flag = false;
    }

    @Override
    public final void run() {
        int type = this.type;
        int argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                ((FocusListenerHolder) target).listener.onAudioFocusChange(argument);
                return;
            case 1: {
                FocusChangeTarget focusTarget = ((FocusChangeSource) target).target;
                EventDispatcher dispatcher = focusTarget.owner.eventDispatcher;
                FocusChangeEvent event = new FocusChangeEvent(argument);
                // Events must be sent from the dispatcher's own looper.
                Checks.checkState(Looper.myLooper() == ((HandlerWrapper) dispatcher.handler).handler.getLooper());
                // pendingCount is raised before the event is posted, then dispatch runs with the
                // same argument on the current thread.
                dispatcher.pendingCount++;
                dispatcher.post(new IndexedRunnable(13, dispatcher, event));
                dispatcher.dispatch(argument);
                return;
            }
            case 2: {
                RendererHolder holder = (RendererHolder) target;
                AnalyticsCollector analytics = holder.analytics;
                // argument is used both as the slot index and as a value in the event action, so
                // it must be a valid index into slots.
                int trackId = ((TrackInfo) holder.slots[argument].info).id;
                analytics.sendEvent(analytics.currentEventTime(), 1033, new EventAction(28, argument, trackId, this.flag));
                return;
            }
            case 3:
                ((StatusListener) target).onStatus(argument);
                return;
            case 4:
                ((IntReceiver) target).receive(argument);
                return;
            case 5: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // The call is skipped when get() on that field yields null.
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.z(view, argument, false);
                }
                return;
            }
            case 6:
                TTAppEventLogger.a((TTAppEventLogger) target, argument);
                return;
            // Any type value outside 0 to 6 falls through to this cast and passes argument plus
            // one.
            default:
                ((ads_mobile_sdk.rw3) target).c(argument + 1);
                return;
        }
    }
}
