/*
 * Handles a JavaScript message by reading the icons view from its payload and copying each icon
 * into a local list.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.IconData;
import com.google.ads.interactivemedia.v3.impl.data.IconsViewData;
import com.google.ads.interactivemedia.v3.impl.data.JavaScriptMsgData;

import java.util.ArrayList;

public final class IconCollector implements MessageHandler {
  @Override
  public void handle(JsMessage message) {
    JavaScriptMsgData data = (JavaScriptMsgData) message.payload;
    ArrayList<IconData> icons = new ArrayList();
    IconsViewData iconsView = data.iconsView();
    // Returns early when the payload has no icons view or the view's icon list is null.
    if (iconsView == null || iconsView.icons() == null) {
      return;
    }
    for (IconData iconData : iconsView.icons()) {
      icons.add(iconData);
    }
  }
}
