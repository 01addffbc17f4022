package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** The company's settings: the current app version and the help text (HTML). */
final class CompanyRoutes {
    private CompanyRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/Company/currentversion", r -> {
            JsonObject version = s.data.object("appVersion");
            return version.deepCopy();
        });
        s.route("GET", "/api/Company/HelpText", r -> new JsonPrimitive(s.data.root.get("helpText").getAsString()));
    }
}
