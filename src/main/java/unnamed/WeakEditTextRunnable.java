/*
 * Holds an EditText weakly and, on onReady, passes it with 1 to EditTextProcessor.process. The
 * view may be null by then if it was garbage-collected.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakEditTextRunnable extends ReadyCallback {
    public final WeakReference<EditText> editText;

    public WeakEditTextRunnable(final EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public final void onReady() {
        EditTextProcessor.process(editText.get(), 1);
    }
}
