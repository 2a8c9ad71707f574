// Stand-in for Minecraft 1.21.1's Component: literal or translated text, formatted through the
// mod's en_us lang file (the raw key when the file lacks it).
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text keys resolve only against this mod's en_us.json, read once from the classpath; Minecraft
 * resolves them through its loaded language, which covers the game's and all mods' lang files.
 */
public final class Component {
    private static final String LANG_FILE = "assets/aoa_celestial_survey/lang/en_us.json";
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static Map<String, String> language;

    private final String text;
    private final boolean translate;
    private final Object[] args;

    private Component(String text, boolean translate, Object[] args) {
        this.text = text;
        this.translate = translate;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, false, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, true, args);
    }

    public String getString() {
        if (!translate) {
            return text;
        }
        Matcher matcher = ARGUMENT.matcher(language().getOrDefault(text, text));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String replacement = "%";
            if (matcher.group(2).equals("s")) {
                int index = matcher.group(1) == null ? next++ : Integer.parseInt(matcher.group(1)) - 1;
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        return matcher.appendTail(out).toString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            try (InputStream in = Component.class.getClassLoader().getResourceAsStream(LANG_FILE)) {
                language = in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return language;
    }

    /**
     * Returns the resolved text here, unlike Minecraft, whose components print their structure.
     */
    @Override
    public String toString() {
        return getString();
    }
}
