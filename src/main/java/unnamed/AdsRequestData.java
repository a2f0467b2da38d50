/*
 * Mutable holder for one ad request. Text, settings, context, extras, mode and the autoplay, mute
 * and continuous-play states are all public fields that callers fill in after the no-argument
 * constructor.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl$AutoPlayState;
import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl$ContinuousPlayState;
import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl$MutePlayState;

public final class AdsRequestData implements AdRequestSpec, PlaybackRequestSpec {
  public RequestSettings settings;
  public String primaryText;
  public String secondaryText;
  public RequestContext context;
  public AdsRequestImpl$AutoPlayState autoPlayState;
  public AdsRequestImpl$MutePlayState mutePlayState;
  public AdsRequestImpl$ContinuousPlayState continuousPlayState;
  public RequestExtras extras;
  public int mode;
  /**
   * transient keeps userData out of Java serialization of this object.
   */
  public transient Object userData;

  public AdsRequestData() {
  }

  @Override
  public final String describe() {
    throw null;
  }
}
