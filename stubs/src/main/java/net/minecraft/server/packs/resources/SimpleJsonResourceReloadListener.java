// Stand-in for Minecraft 1.21.1's SimpleJsonResourceReloadListener: parses data/<ns>/<dir>/<path>.json
// into a map keyed <ns>:<path>, then hands it to apply. A file that is not JSON is logged and left out.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /**
     * Parsing and apply run in one synchronous call here with an inactive profiler; Minecraft
     * parses in a background step, then applies on the main thread.
     */
    @Override
    public void reload(ResourceManager resourceManager) {
        Map<ResourceLocation, JsonElement> resources = new HashMap<>();
        resourceManager.listResources(directory, name -> name.endsWith(".json")).forEach((file, path) -> {
            String name = file.getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), name.substring(directory.length() + 1, name.length() - ".json".length()));
            try (Reader reader = Files.newBufferedReader(path)) {
                JsonElement json = gson.fromJson(reader, JsonElement.class);
                if (json == null) {
                    throw new JsonParseException("empty file");
                }
                resources.put(id, json);
            } catch (IOException | JsonParseException exception) {
                LOGGER.error("Couldn't parse data file {} from {}", id, file, exception);
            }
        });
        apply(resources, resourceManager, ProfilerFiller.INACTIVE);
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager resourceManager, ProfilerFiller profiler);
}
