// Stand-in for KubeJS's TargetedEventHandler: script listeners kept per target.
package dev.latvian.mods.kubejs.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class TargetedEventHandler<T> extends EventHandler {
    private final EventTargetType<T> targetType;
    private final Map<T, List<Consumer<KubeEvent>>> listeners = new HashMap<>();

    TargetedEventHandler(EventGroup group, String name, EventTargetType<T> targetType) {
        super(group, name);
        this.targetType = targetType;
    }

    /** What a script does: listen for the event on one target, named as the script names it. */
    public void listen(Object target, Consumer<KubeEvent> listener) {
        listeners.computeIfAbsent(targetType.fromScript(target), key -> new ArrayList<>()).add(listener);
    }

    public boolean hasListeners(T target) {
        return listeners.containsKey(target);
    }

    public void post(KubeEvent event, T target) {
        listeners.getOrDefault(target, List.of()).forEach(listener -> listener.accept(event));
    }
}
