package stubserver;

/** Notifications and chat: the notification list and count, contacts, messages. */
final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(StubServer s) {
    }
}
