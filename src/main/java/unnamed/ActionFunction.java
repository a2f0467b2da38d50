/*
 * Wraps one of four small functions behind zb1's invoke, picked by kind. Kind 0 turns a value into
 * text, kinds 1 and 2 forward the argument to the payload, and any other kind calls complete(null)
 * on an Activity2. Kinds 1 and 3 return the shared u34.a unit value.
 */
package unnamed;

public final class ActionFunction implements zb1 {
    public final int kind;
    public final Object payload;

    /**
     * Always builds a kind 3 function around the owner; the Intent2 argument is not kept.
     */
    public ActionFunction(Activity2 owner, Intent2 action) {
        this.kind = 3;
        this.payload = owner;
    }

    public ActionFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        u34 unit = u34.a;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // When value is the payload object itself, the fixed marker text is returned in
                // place of String.valueOf(value).
                return value == ((q) payload) ? "(this Collection)" : String.valueOf(value);
            case 1:
                hj4 observer = (hj4) payload;
                xi4 player = (xi4) value;
                player.getClass();
                ((dj4) player).a(observer);
                return unit;
            case 2:
                return ((z42) payload).b((Integer) value);
        }
        {
            // Kind 3 and any other unlisted kind land here; the Throwable argument is never read,
            // and complete always receives null.
            Activity2 owner = (Activity2) payload;
            Throwable e = (Throwable) value;
            owner.complete(null);
            return unit;
        }
    }
}
