// Stand-in for the host (Minecraft), not the real class: literal or translatable text, shown through
// the language file assets/<modid>/lang/en_us.json; a key no file has shows as itself.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    /** Null for literal text. */
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args);
    }

    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) throws Exception {
        var in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                LANGUAGE.putAll(new Gson().fromJson(reader, Map.class));
            }
        }
    }
}
