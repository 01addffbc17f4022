package stubserver;

/** Selling and bids: seller status, sell bids, item detail, chart, matching bids, ratings. */
final class SellRoutes {
    private SellRoutes() {
    }

    static void register(StubServer s) {
    }
}
