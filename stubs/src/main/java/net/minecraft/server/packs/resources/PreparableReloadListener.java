// Stand-in for Minecraft 1.21.1's PreparableReloadListener: run once per data reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
