/*
 * Sets a view's padding from window insets and carries static helpers that each build one
 * exception from their arguments and throw it, so none of them returns normally. The listener
 * replaces the view's top and bottom padding with the system-bar insets, keeps its left and right
 * padding, and passes the insets on unchanged.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.evdaria.chromecastapps.ChromecastTypeSelectionActivity;

// Kind 0: ChromecastTypeSelectionActivity's window-insets listener; plus plain throw helpers. (The library
// roles are in left-out/unnamed/MultiTypeHandler.java.)
public final class MultiTypeHandler implements OnApplyWindowInsetsListener {
    public final int kind;

    /**
     * An unchecked cast: an argument that is not an ImageDecoder.Source fails with
     * ClassCastException, while null passes through.
     */
    public static ImageDecoder.Source asImageSource(Object source) {
        return (ImageDecoder.Source) source;
    }

    public static void throwIllegalArgumentWithChar(int value, int character, String prefix) {
        // The message is the prefix, then the number, then the code point as a char; for example
        // 5, 'x' and the prefix n= give n=5x.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append((char) character).toString());
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    /**
     * Appends to the caller's builder before throwing, so that builder keeps the added text.
     */
    public static void throwIllegalArgumentAppending(StringBuilder builder, Object value) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * A null value throws NullPointerException from toString before the IllegalArgumentException
     * is created.
     */
    public static void throwIllegalArgumentOf(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int typeIndex = ChromecastTypeSelectionActivity.typeIndex;
        // 7 selects the system bars
        int statusBarHeight = insets.getInsets(7).top;
        int bottomInset = insets.getInsets(7).bottom;
        // The insets replace rather than add to the old top and bottom padding, so repeated calls
        // do not pile up; with a top inset of 63 and a bottom inset of 48, the padding becomes
        // left, 63, right, 48.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), bottomInset);
        // Returned unconsumed, so the same insets stay available to whatever receives them next.
        return insets;
    }

    public MultiTypeHandler(int kind) {
        this.kind = kind;
    }
}
