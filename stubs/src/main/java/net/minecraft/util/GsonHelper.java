// Stand-in for Minecraft 1.21.1's GsonHelper: typed getters that throw on a wrong type or a missing key.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    public static JsonObject convertToJsonObject(JsonElement element, String name) {
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + element);
    }

    public static String getAsString(JsonObject object, String key) {
        JsonElement element = require(object, key, "string");
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a string, was " + element);
    }

    public static String getAsString(JsonObject object, String key, String defaultValue) {
        return object.has(key) ? getAsString(object, key) : defaultValue;
    }

    public static int getAsInt(JsonObject object, String key) {
        JsonElement element = require(object, key, "Int");
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + element);
    }

    public static int getAsInt(JsonObject object, String key, int defaultValue) {
        return object.has(key) ? getAsInt(object, key) : defaultValue;
    }

    public static boolean getAsBoolean(JsonObject object, String key, boolean defaultValue) {
        if (!object.has(key)) {
            return defaultValue;
        }
        JsonElement element = object.get(key);
        // Only a JSON boolean passes here; Minecraft accepts any primitive and lets Gson read it,
        // so the string "true" counts as true there.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a Boolean, was " + element);
    }

    private static JsonElement require(JsonObject object, String key, String type) {
        if (!object.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a " + type);
        }
        return object.get(key);
    }
}
