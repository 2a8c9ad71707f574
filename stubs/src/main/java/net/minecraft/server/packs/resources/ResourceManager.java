// Stand-in for Minecraft 1.21.1's ResourceManager: the data/ trees of datapack folders, later packs on top.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = List.copyOf(packs);
    }

    /** Files under data/<namespace>/<directory>/, keyed <namespace>:<directory>/<relative path>. */
    public Map<ResourceLocation, Path> listResources(String directory, Predicate<String> filter) {
        Map<ResourceLocation, Path> found = new TreeMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    Path root = namespace.resolve(directory);
                    if (!Files.isDirectory(root)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(root)) {
                        // The filter sees only the file name, and each entry maps to a Path;
                        // Minecraft passes the filter the whole resource location and returns
                        // Resource objects.
                        files.filter(Files::isRegularFile).filter(file -> filter.test(file.getFileName().toString())).forEach(file -> found.put(
                                ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), directory + "/" + root.relativize(file).toString().replace('\\', '/')), file));
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return found;
    }
}
