package stubserver;

/** Buying and orders: payment types, placing orders, order status, invoices, order lists, summaries. */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
