package com.evdaria.chromecastapps.debug;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Profiling helper whose measuring is disabled: all public methods are no-ops.
 */
public final class Profiler {

  @NonNull private static final String TAG = "Profiler";
  @Nullable private final String _fullTag = null;
  private long _startNano;
  private long _markNano;

  /**
   * Joins tags with no separator, so ("Main", "load") gives "Mainload"; a single tag comes back
   * unchanged and no tags give an empty string.
   */
  @NonNull
  private static String buildString(@NonNull String... tags) {
    if (tags.length == 1) {
      return tags[0];
    } else {
      final StringBuilder builder = new StringBuilder();
      for (String tag : tags) {
        builder.append(tag);
      }
      return builder.toString();
    }
  }

  /**
   * @param className Tag of the calling report to identify the class/purpose of this Profiler object.
   * @param methodName Method name to identify the purpose of this Profiler object.
   */
  public Profiler(@NonNull String className, @NonNull String... methodName) {
  }

  /**
   * Records nothing while profiling is disabled.
   */
  public void mark(@NonNull String... entedTag) {
  }

  /**
   * @return Always 0, as profiling is disabled.
   */
  public double end() {
    return 0;
  }

  public void reset() {
  }
}
