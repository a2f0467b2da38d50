/*
 * Adapts one stored delegate to both the Cast session listener and an activity callback,
 * forwarding each event to static helpers on CastManager or BillingActivity. Session failures,
 * suspensions and endings send command 6 to the delegate and then stop the cast service. Starts
 * and resumes first reopen the session into the delegate's castSession field, then send command 7.
 */
package unnamed;

import com.evdaria.chromecastapps.billing.BillingActivity;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Each method casts delegate to the one type it expects, so calling a method on an instance built
 * for another kind fails with a ClassCastException. Kind 13: CastManager's cast session listener.
 * Kind 10: BillingActivity's purchase-failed callback. (The library roles of this class are in
 * left-out/unnamed/ProxyHolder.java.)
 */
public class ProxyHolder implements SessionManagerListener<CastSession>, ActivityCallback {

    /**
     * Fixed by the constructor.
     */
    public final int kind;

    /**
     * Not final, so it can be replaced after construction; each callback reads it at the moment it
     * fires.
     */
    public Object delegate;

    public ProxyHolder(int kind, Object o) {
        this.kind = kind;
        this.delegate = o;
    }

    @Override
    public void onSessionStartFailed(CastSession s, int i) {
        CastManager.handleRemoteCommand(((CastManager) this.delegate), 6);
        CastManager.stopCastService();
    }

    @Override
    public void onSessionSuspended(CastSession s, int i) {
        CastManager.handleRemoteCommand(((CastManager) this.delegate), 6);
        CastManager.stopCastService();
    }

    @Override
    public void onSessionResumed(CastSession s, boolean resumed) {
        ((CastManager) this.delegate).castSession = CastManager.openCastSession(((CastManager) this.delegate));
        // Command 7 goes out only after castSession has been reassigned, so the handler sees the
        // newly opened session.
        CastManager.handleRemoteCommand(((CastManager) this.delegate), 7);
    }

    /**
     * Resuming and starting do nothing; the work happens in the later resumed and started
     * callbacks.
     */
    @Override
    public void onSessionResuming(CastSession s, String message) {
    }

    @Override
    public void onSessionStarted(CastSession s, String message) {
        ((CastManager) this.delegate).castSession = CastManager.openCastSession(((CastManager) this.delegate));
        CastManager.handleRemoteCommand(((CastManager) this.delegate), 7);
    }

    @Override
    public void onSessionStarting(CastSession s) {
    }

    @Override
    public void onSessionEnded(CastSession s, int error) {
        CastManager.handleRemoteCommand(((CastManager) this.delegate), 6);
        CastManager.stopCastService();
    }

    @Override
    public void onSessionEnding(CastSession s) {
        // Sends through CastManager.instance rather than delegate, so it reaches whatever instance
        // is current even if delegate differs.
        CastManager.instance.sendMessage("STOP");
        CastManager.stopCastService();
    }

    @Override
    public void onSessionResumeFailed(CastSession s, int error) {
        CastManager.handleRemoteCommand(((CastManager) this.delegate), 6);
        CastManager.stopCastService();
    }

    @Override
    public void onPurchaseFailed() {
        // Works only when delegate is a BillingActivity, which is kind 10.
        BillingActivity.showBillingErrorDialog((BillingActivity) this.delegate);
    }
}
