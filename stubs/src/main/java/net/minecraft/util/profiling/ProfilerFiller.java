// Stand-in for Minecraft 1.21.1's ProfilerFiller (profiling is the engine's).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {
    };
}
