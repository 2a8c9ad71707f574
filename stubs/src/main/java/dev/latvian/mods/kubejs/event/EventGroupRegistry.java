// Stand-in for KubeJS's EventGroupRegistry: the groups scripts can reach, by name.
package dev.latvian.mods.kubejs.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventGroupRegistry {
    private final Map<String, EventGroup> groups = new LinkedHashMap<>();

    public void register(EventGroup group) {
        groups.put(group.name(), group);
    }

    public EventGroup get(String name) {
        return groups.get(name);
    }
}
