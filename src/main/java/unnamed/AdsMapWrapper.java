/*
 * Final subclass passing a dependency, map and registry unchanged to its superclass constructor.
 */
package unnamed;

import java.util.Map;

public final class AdsMapWrapper extends ads_mobile_sdk.kq0 {
    public AdsMapWrapper(AdsDependency dependency, Map map, ads_mobile_sdk.ub3 registry) {
        super(dependency, map, registry);
    }
}
