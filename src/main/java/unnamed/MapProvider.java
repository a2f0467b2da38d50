/*
 * Exposes a map; Companion wraps bx1.a in a dx1 when the interface is initialized.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {
    public static final dx1 Companion = createInstance();

    Map getValues();

    static dx1 createInstance() {
        Map map = bx1.a;
        return new dx1(map);
    }
}
