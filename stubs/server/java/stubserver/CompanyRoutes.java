package stubserver;

import com.google.gson.JsonObject;

/** The company's settings: the current app version. */
final class CompanyRoutes {
    private CompanyRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/Company/currentversion", r -> {
            JsonObject version = s.data.object("appVersion");
            return version.deepCopy();
        });
    }
}
