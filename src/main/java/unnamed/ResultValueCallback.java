/*
 * Turns a WebView ValueCallback result into a value for a continuation sink.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ResultValueCallback implements ValueCallback {
    public final int kind;
    public final ValueContinuation callback;

    public ResultValueCallback(ValueContinuation callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = this.kind;
        ValueSink sink = this.callback;
        // Kind 0 wraps the received string in a StringResult. Any other kind ignores the Void
        // value and passes UnitValue.INSTANCE, which signals completion only.
        switch (i) {
            case 0:
                sink.accept(StringResult.of((String) obj));
                return;
            default:
                Void unused = (Void) obj;
                sink.accept(UnitValue.INSTANCE);
                return;
        }
    }
}
