/*
 * Snapshot value that passes its first nine constructor arguments to SnapshotBase. It keeps four
 * more (config, entry list, navigation state and expanded flag) for the SnapshotSource getters.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StateSnapshot extends SnapshotBase implements SnapshotSource {
    public final SnapshotConfig config;
    public final List entries;
    public final NavigationState navigation;
    public final boolean expanded;

    /**
     * The list is kept as given, so later changes by the caller show through getEntries.
     */
    public StateSnapshot(String str, Set set, String str2, Map map, Bundle bundle, Set set2, Set set3, LinkedHashMap linkedHashMap, String str3, SnapshotConfig config, List list, NavigationState navigation, boolean z) {
        super(str, set, str2, map, bundle, set2, set3, linkedHashMap, str3);
        this.config = config;
        this.entries = list;
        this.navigation = navigation;
        this.expanded = z;
    }

    @Override
    public final List getEntries() {
        return this.entries;
    }

    @Override
    public final NavigationState getNavigation() {
        return this.navigation;
    }

    @Override
    public final SnapshotConfig getConfig() {
        return this.config;
    }

    @Override
    public final boolean isExpanded() {
        return this.expanded;
    }
}
