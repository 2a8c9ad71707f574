// Stand-in for KubeJS's EventGroup: a named set of event handlers, by name.
package dev.latvian.mods.kubejs.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class EventGroup {
    private final String name;
    private final Map<String, EventHandler> handlers = new LinkedHashMap<>();

    private EventGroup(String name) {
        this.name = name;
    }

    public static EventGroup of(String name) {
        return new EventGroup(name);
    }

    public String name() {
        return name;
    }

    /**
     * Ignores the event type and script scope that KubeJS's server puts on its handler.
     */
    public EventHandler server(String name, Supplier<Class<? extends KubeEvent>> eventType) {
        return add(new EventHandler(this, name));
    }

    public EventHandler getHandler(String name) {
        return handlers.get(name);
    }

    <H extends EventHandler> H add(H handler) {
        handlers.put(handler.name, handler);
        return handler;
    }
}
