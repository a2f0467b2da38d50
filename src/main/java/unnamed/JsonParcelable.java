package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Parcelable holding a {@link SignalData} and optional JSON data, which is written to the parcel as
 * a string.
 */
public final class JsonParcelable extends ParcelableBase {
  public static final Parcelable.Creator<JsonParcelable> CREATOR = new ParcelCreator(22);

  public final SignalData signal;
  public final JSONObject json;
  public String jsonString;

  public JsonParcelable(SignalData signal, JSONObject json) {
    this.signal = signal;
    this.json = json;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof JsonParcelable)) {
      return false;
    }
    JsonParcelable that = (JsonParcelable) other;
    // jsonString is not compared because it is derived from json.
    return JsonUtil.areEquivalent(json, that.json) && ObjectsUtil.equal(signal, that.signal);
  }

  @Override
  public int hashCode() {
    // jsonString is not included. See equals.
    return Arrays.hashCode(new Object[] {signal, String.valueOf(json)});
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    jsonString = json == null ? null : json.toString();
    int dataPosition = ParcelWriter.beginHeader(20293, dest);
    ParcelWriter.writeParcelable(dest, 2, signal, flags);
    ParcelWriter.writeString(dest, 3, jsonString);
    ParcelWriter.finishHeader(dataPosition, dest);
  }
}
