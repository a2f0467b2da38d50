/*
 * Keeps an integer focus state and a volume multiplier derived from it. requestFocus builds a
 * focus request once, from focusGain, attributes and a change listener on the handler. It passes
 * that request with the AudioManager to jj.i and records the result through setFocusState, which
 * notifies the listener when the multiplier changes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AudioFocusController {
  public final Handler handler;
  public final dq3 audioManagerRef;
  public i11 listener;
  public hj focusRequest;
  public ui attributes;
  public int focusState;
  public int focusGain;
  public float duckVolume = 1.0f;

  public AudioFocusController(Context context, Looper looper, i11 listener) {
    audioManagerRef = th0.p(new dj(0, context));
    this.listener = listener;
    handler = new Handler(looper);
    this.focusState = 0;
  }

  /**
   * Returns 1, 0 or -1. A playerState of 1, or a focusGain other than 1, releases focus, resets
   * the state to 0 and returns 1. When playWhenReady is false, state 1 gives -1 and state 3 gives
   * 0.
   */
  public int requestFocus(int playerState, boolean playWhenReady) {
    if (playerState != 1) {
      int focusGain = this.focusGain;
      if (focusGain == 1) {
        int focusState = this.focusState;
        if (playWhenReady) {
          if (focusState != 2) {
            hj focusRequest = this.focusRequest;
            if (focusRequest == null) {
              vl5 builder;
              if (focusRequest == null) {
                builder = new vl5(1, (byte) 0);
                builder.c = ui.b;
                builder.b = focusGain;
              } else {
                builder = new vl5(1, (byte) 0);
                builder.b = focusRequest.a;
                builder.c = focusRequest.d;
              }
              ui attributes = this.attributes;
              // attributes must be set before the first request is built, or this throws
              // NullPointerException.
              Objects.requireNonNull(attributes);
              builder.c = attributes;
              cj changeListener = new cj(this);
              this.focusRequest = new hj(builder.b, changeListener, handler, (ui) builder.c);
            }
            // If jj.i returns 1 the state moves to 2 and this returns 1; any other value moves it
            // to 1 and returns -1.
            if (jj.i((AudioManager) audioManagerRef.get(), this.focusRequest) == 1) {
              setFocusState(2);
              return 1;
            }
            setFocusState(1);
            return -1;
          }
        } else {
          if (focusState == 1) {
            return -1;
          }
          if (focusState == 3) {
            return 0;
          }
        }
        return 1;
      }
    }
    releaseFocus();
    setFocusState(0);
    return 1;
  }

  public void releaseFocus() {
    int focusState = this.focusState;
    // States 0 and 1 skip jj.a, and so does a request that was never built.
    if (focusState != 1
        && focusState != 0
        && focusRequest != null) {
      jj.a((AudioManager) audioManagerRef.get(), focusRequest);
    }
  }

  public void setFocusState(int focusState) {
    if (this.focusState != focusState) {
      this.focusState = focusState;
      // Only state 4 gives 0.2, so going from 2 to 4 notifies once, while going from 2 to 3
      // changes nothing.
      float volumeMultiplier = focusState == 4 ? 0.2f : 1.0f;
      if (duckVolume != volumeMultiplier) {
        duckVolume = volumeMultiplier;
        i11 listener = this.listener;
        if (listener != null) {
          listener.h.e(34);
        }
      }
    }
  }
}
