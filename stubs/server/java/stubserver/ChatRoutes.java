package stubserver;

import com.google.gson.JsonPrimitive;

/** Notifications and chat: the notification list and count, contacts, messages. */
final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/Notification/GetNotificationCount", r -> {
            int id = s.market.caller(r).get("CustomerId").getAsInt();
            return new JsonPrimitive(s.data.where("notifications",
                    n -> n.get("CustomerId").getAsInt() == id && !n.get("IsRead").getAsBoolean()).size());
        });
    }
}
