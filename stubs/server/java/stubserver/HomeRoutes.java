package stubserver;

/** The logged-in home and search: sections, categories, search, top trade items, buy bids. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
