// Stand-in for the app's backend server, which can't be had here: the fixed catalogue (games,
// categories, target items, banners, CD-key products, privacy policies, platform config) read
// from /stubs/backend/catalogue.json on the classpath.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Catalogue {
    final JsonObject root;

    private Catalogue(JsonObject root) {
        this.root = root;
    }

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/stubs/backend/catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("catalogue /stubs/backend/catalogue.json not on the classpath");
            }
            return new Catalogue(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject config() {
        return root.getAsJsonObject("config");
    }

    int configInt(String key, int def) {
        JsonElement e = config().get(key);
        return e == null ? def : e.getAsInt();
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String key, String idField, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : list(key)) {
            if (id.equals(s(o, idField))) {
                return o;
            }
        }
        return null;
    }

    JsonObject item(String id) {
        return find("targetItems", "itemId", id);
    }

    JsonObject game(String id) {
        return find("games", "gameId", id);
    }

    JsonObject cdkey(String id) {
        return find("cdkeys", "cdkeyId", id);
    }

    /** The item's own categories plus all their ancestors. */
    Set<String> categoriesOf(JsonObject item) {
        Set<String> own = new HashSet<>();
        for (JsonElement e : item.getAsJsonArray("categoryIds")) {
            own.add(e.getAsString());
        }
        Set<String> out = new HashSet<>(own);
        for (JsonObject top : list("categories")) {
            collect(top, new ArrayList<>(), own, out);
        }
        return out;
    }

    private void collect(JsonObject cat, List<String> path, Set<String> own, Set<String> out) {
        List<String> here = new ArrayList<>(path);
        here.add(s(cat, "categoryId"));
        if (own.contains(s(cat, "categoryId"))) {
            out.addAll(here);
        }
        JsonArray children = cat.getAsJsonArray("children");
        if (children != null) {
            for (JsonElement c : children) {
                collect(c.getAsJsonObject(), here, own, out);
            }
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A deep copy without the internal keys, with "/..." values of *Url / *Urls keys made absolute. */
    static JsonElement view(JsonElement e, String baseUrl, String... dropKeys) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(view(x, baseUrl, dropKeys));
            }
            return a;
        }
        if (!e.isJsonObject()) {
            return e.deepCopy();
        }
        JsonObject out = new JsonObject();
        outer:
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            for (String d : dropKeys) {
                if (d.equals(en.getKey())) {
                    continue outer;
                }
            }
            String k = en.getKey();
            JsonElement v = en.getValue();
            if (k.endsWith("Url") || k.endsWith("Urls")) {
                v = absolute(v, baseUrl);
            }
            out.add(k, view(v, baseUrl, dropKeys));
        }
        return out;
    }

    static JsonElement absolute(JsonElement v, String baseUrl) {
        if (v.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) {
                a.add(absolute(x, baseUrl));
            }
            return a;
        }
        if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl + v.getAsString().substring(1));
        }
        return v;
    }

    static String absolute(String v, String baseUrl) {
        return v != null && v.startsWith("/") ? baseUrl + v.substring(1) : v;
    }

    /**
     * Sorts by a "field dir,field dir" string (e.g. "sortNo desc,createAt desc"); unknown fields
     * are ignored and missing values sort last.
     */
    static <T> void sort(List<T> list, String sortString, Function<String, Function<T, Comparable<?>>> fields) {
        if (sortString == null || sortString.isBlank()) {
            return;
        }
        Comparator<T> cmp = null;
        for (String part : sortString.split(",")) {
            String[] p = part.trim().split("\\s+");
            Function<T, Comparable<?>> f = fields.apply(p[0]);
            if (f == null) {
                continue;
            }
            boolean desc = p.length > 1 && p[1].equalsIgnoreCase("desc");
            @SuppressWarnings({"unchecked", "rawtypes"})
            Comparator<T> c = (a, b) -> {
                Comparable x = f.apply(a);
                Comparable y = f.apply(b);
                if (x == null || y == null) {
                    return x == y ? 0 : x == null ? 1 : -1;
                }
                return desc ? y.compareTo(x) : x.compareTo(y);
            };
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) {
            list.sort(cmp);
        }
    }
}
