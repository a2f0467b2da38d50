/*
 * Lookup table from each lifecycle Event ordinal to a case number from 1 to 7, built once when the
 * class loads.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.Event;

/** Maps {@link Event} ordinals to switch case numbers. */
public abstract class LifecycleEventMap {
  public static final int[] $SwitchMap$unnamed$LifecycleEvent;

  static {
    int[] map = new int[Event.values().length];
    // Each entry has its own NoSuchFieldError guard, so a missing constant leaves the other
    // entries in place. Any ordinal that is not mapped keeps 0.
    try {
      map[Event.ON_RESUME.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[Event.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[Event.ON_DESTROY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[Event.ON_CREATE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[Event.ON_START.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[Event.ON_PAUSE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      map[Event.ON_ANY.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$LifecycleEvent = map;
  }
}
