// Stand-in for KubeJS's EventTargetType: turns the target a script names into the posted target's type.
package dev.latvian.mods.kubejs.event;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public final class EventTargetType<T> {
    public static final EventTargetType<ResourceLocation> ID = new EventTargetType<>(target -> ResourceLocation.parse(target.toString()));

    private final Function<Object, T> fromScript;

    private EventTargetType(Function<Object, T> fromScript) {
        this.fromScript = fromScript;
    }

    public T fromScript(Object target) {
        return fromScript.apply(target);
    }
}
