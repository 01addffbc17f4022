package stubserver;

/** Wish lists: a customer's lists and their items. */
final class WishListRoutes {
    private WishListRoutes() {
    }

    static void register(StubServer s) {
    }
}
