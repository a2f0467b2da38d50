/*
 * A two-argument suspend lambda whose kind selects one of three bodies. Kind 0 reports whether an
 * mn3 is not a d41, kind 1 logs a failed remote-config fetch, and kind 2 logs a constraints change
 * for a dh4. invoke builds a fresh copy through create and then runs invokeSuspend on it. Each
 * body first passes the resumption value to h24.t.
 */
package unnamed;

import android.util.Log;

public final class SessionCoroutine extends sq3 implements nc1 {
    public final int kind;
    public Object L$0;

    /**
     * Always produces kind 2, with the work spec fixed in L$0 from the start.
     */
    public SessionCoroutine(dh4 workSpec, qc0 completion) {
        super(2, completion);
        this.kind = 2;
        this.L$0 = workSpec;
    }

    @Override
    public final qc0 create(qc0 completion, Object value) {
        int i = this.kind;
        switch (i) {
            case 0:
                SessionCoroutine stateCoroutine = new SessionCoroutine(2, completion, 0);
                stateCoroutine.L$0 = value;
                return stateCoroutine;
            case 1:
                SessionCoroutine errorCoroutine = new SessionCoroutine(2, completion, 1);
                errorCoroutine.L$0 = value;
                return errorCoroutine;
            default:
                return new SessionCoroutine((dh4) this.L$0, completion);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        u34 unit = u34.a;
        switch (i) {
            case 0:
                // Only kind 0 returns what invokeSuspend produces (a Boolean). Kinds 1 and 2
                // discard the body's result and return unit.
                return ((SessionCoroutine) create((qc0) obj2, (mn3) obj)).invokeSuspend(unit);
            case 1:
                SessionCoroutine fetchErrorCoroutine = (SessionCoroutine) create((qc0) obj2, (String) obj);
                u34 fetchResult = u34.a;
                fetchErrorCoroutine.invokeSuspend(fetchResult);
                return fetchResult;
            default:
                SessionCoroutine constraintsCoroutine = (SessionCoroutine) create((qc0) obj2, (xb0) obj);
                u34 constraintsResult = u34.a;
                constraintsCoroutine.invokeSuspend(constraintsResult);
                return constraintsResult;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        u34 unit = u34.a;
        switch (i) {
            case 0:
                h24.t(obj);
                // True for any mn3 except a d41 instance.
                return Boolean.valueOf(!(((mn3) this.L$0) instanceof d41));
            case 1:
                h24.t(obj);
                Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.L$0));
                return unit;
            default:
                h24.t(obj);
                String tag = ob0.a;
                // The message goes through t22.i().e, using the tag held in ob0.a.
                t22.i().e(tag, "Constraints changed for " + ((dh4) this.L$0));
                return unit;
        }
    }

    /**
     * Used by create for kinds 0 and 1; the caller must set L$0 before running it.
     */
    public SessionCoroutine(int arity, qc0 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }
}
