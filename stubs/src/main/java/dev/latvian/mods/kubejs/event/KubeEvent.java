// Stand-in for KubeJS's KubeEvent: what scripts receive.
package dev.latvian.mods.kubejs.event;

public interface KubeEvent {
}
