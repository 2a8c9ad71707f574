// Stand-in for KubeJS's EventHandler.
package dev.latvian.mods.kubejs.event;

public class EventHandler {
    protected final EventGroup group;
    protected final String name;

    EventHandler(EventGroup group, String name) {
        this.group = group;
        this.name = name;
    }

    /** Replaces this handler in its group with one that scripts listen to by target. */
    public <T> TargetedEventHandler<T> supportsTarget(EventTargetType<T> targetType) {
        return group.add(new TargetedEventHandler<>(group, name, targetType));
    }
}
