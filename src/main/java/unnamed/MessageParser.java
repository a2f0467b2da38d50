/*
 * Turns messages from the ads JavaScript layer into ParsedMessage objects. A message arrives
 * either as a URL, whose path names the channel and whose query carries sid, type and data, or as
 * a JSON string with those fields plus an id. Both paths pick the data class from a static
 * channel-to-type table and fall back to JavaScriptMsgData. They then convert the data JSON with
 * the one converter built in the constructor, so its options apply to every message.
 */
package unnamed;

import android.net.Uri;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage;
import com.google.ads.interactivemedia.v3.impl.data.JavaScriptMsgData;
import com.google.ads.interactivemedia.v3.impl.data.JavaScriptMsgDataWebViewCompat;
import com.google.ads.interactivemedia.v3.impl.data.RequestLoadedAssetData;
import com.google.ads.interactivemedia.v3.impl.data.TestingConfiguration;
import com.google.ads.interactivemedia.v3.impl.data.UiElementImpl;
import com.google.ads.interactivemedia.v3.impl.data.WebViewInitData;

import java.net.MalformedURLException;
import java.util.Objects;

public final class MessageParser {
  /**
   * Holds only two pairs: webViewLoaded with initialized, and adsLoader with
   * streamRequestComplete.
   */
  public static final tq6 MESSAGE_CLASS_MAP;

  static {
    // Channel -> (message type -> data class) entries, built as key/value pairs.
    Object[] entries = new Object[4];
    JavaScriptMessage.MsgChannel webViewChannel = JavaScriptMessage.MsgChannel.webViewLoaded;
    entries[0] = webViewChannel;
    tq6 webViewTypes =
        (tq6) oo6.a(
            JavaScriptMessage.MsgType.initialized, WebViewInitData.JavaScriptNativeBridgeInitData.class);
    entries[1] = webViewTypes;
    JavaScriptMessage.MsgChannel adsLoaderChannel = JavaScriptMessage.MsgChannel.adsLoader;
    entries[2] = adsLoaderChannel;
    tq6 adsLoaderTypes =
        (tq6) oo6.a(JavaScriptMessage.MsgType.streamRequestComplete, RequestLoadedAssetData.class);
    entries[3] = adsLoaderTypes;
    xn5.D(webViewChannel, webViewTypes);
    xn5.D(adsLoaderChannel, adsLoaderTypes);
    MESSAGE_CLASS_MAP = tq6.j(2, entries, null);
  }

  public final aw6 gson;

  public MessageParser(TestingConfiguration testingConfig) {
    bw6 builder = new bw6();
    builder.a(a34.class, UiElementImpl.GSON_TYPE_ADAPTER);
    builder.e = true;
    builder.a(JsonTypeMarker.class, new JsonTypeAdapterFactory());
    JsonNullAdapterFactory nullAdapterFactory = new JsonNullAdapterFactory();
    builder.c.add(nullAdapterFactory);
    // The strict filter is added only when a testing configuration is given and enables it;
    // addFirst puts it ahead of anything already in builder.g.
    if (testingConfig != null && testingConfig.enableStrictJsonParsing()) {
      iw6 strictFilter = JsonConstants.a;
      Objects.requireNonNull(strictFilter);
      builder.g.addFirst(strictFilter);
    }
    gson = builder.b();
  }

  public final ParsedMessage parseUrl(String url) throws MalformedURLException {
    Uri uri = Uri.parse(url);
    String path = uri.getPath();
    if (path == null) {
      throw new MalformedURLException("URL must have message.");
    }
    String sid = uri.getQueryParameter("sid");
    if (sid == null) {
      throw new MalformedURLException("Session id must be provided in message.");
    }
    // The first path character, the slash, is dropped, so a path of /adsLoader selects adsLoader;
    // an unknown name makes valueOf throw IllegalArgumentException.
    JavaScriptMessage.MsgChannel channel =
        JavaScriptMessage.MsgChannel.valueOf(path.substring(1));
    // A missing type parameter passes null to valueOf, which throws NullPointerException.
    JavaScriptMessage.MsgType type = JavaScriptMessage.MsgType.valueOf(uri.getQueryParameter("type"));
    String dataJson = uri.getQueryParameter("data");
    Object channelTypes = MESSAGE_CLASS_MAP.get(channel);
    Object dataClass = ((oo6) (channelTypes != null ? channelTypes : tq6.g)).get(type);
    // For example, adsLoader with streamRequestComplete resolves RequestLoadedAssetData, while
    // adsLoader with any other type gives JavaScriptMsgData.
    Class<?> resolvedClass = (Class<?>) (dataClass == null ? JavaScriptMsgData.class : dataClass);
    Object dataObject = gson.f(dataJson, new c65(resolvedClass));

    // URL messages carry no id.
    return new ParsedMessage(channel, type, sid, dataObject, /* id= */ null);
  }

  public final ParsedMessage parseWebViewMessage(String message) {
    JavaScriptMsgDataWebViewCompat msg =
        (JavaScriptMsgDataWebViewCompat) gson.f(message, new c65(JavaScriptMsgDataWebViewCompat.class));

    // Without a sid the message is reported through ti4.l and null is returned, so callers must
    // handle null; name and type are read only after this check.
    if (msg.sid() != null) {
      JavaScriptMessage.MsgChannel channel = JavaScriptMessage.MsgChannel.valueOf(msg.name());
      JavaScriptMessage.MsgType type = JavaScriptMessage.MsgType.valueOf(msg.type());
      String sid = msg.sid();
      String dataJson = msg.data();
      Object channelTypes = MESSAGE_CLASS_MAP.get(channel);
      Object dataClass = ((oo6) (channelTypes != null ? channelTypes : tq6.g)).get(type);
      Class<?> resolvedClass = (Class<?>) (dataClass == null ? JavaScriptMsgData.class : dataClass);
      Object dataObject = gson.f(dataJson, new c65(resolvedClass));

      return new ParsedMessage(channel, type, sid, dataObject, msg.id());
    } else {
      ti4.l("Session id must be provided in message.");
      return null;
    }
  }
}
