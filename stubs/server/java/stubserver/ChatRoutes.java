/*
 * Registers notification and chat endpoints that read and change the in-memory "notifications" and
 * "chats" collections of s.data, so later calls see what earlier calls stored until the data is
 * reset. Every handler first resolves the caller through s.market.caller, and lists are ordered by
 * comparing CreatedDate as text. Send stores a message under the next free Id and pushes a copy to
 * the receiver's hub connections. The two read routes set the read flags that the count and
 * contacts routes tally.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Notifications and chat: the notification list and count, contacts, messages. */
final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(StubServer s) {
        // The caller's notifications, newest first, a page of {Skip, Take} at a time.
        s.route("POST", "/api/Notification/GetNotification", r -> {
            int me = s.market.caller(r).get("CustomerId").getAsInt();
            List<JsonObject> mine = s.data.where("notifications", n -> n.get("CustomerId").getAsInt() == me);
            mine.sort((a, b) -> b.get("CreatedDate").getAsString().compareTo(a.get("CreatedDate").getAsString()));
            JsonObject page = r.bodyObject();
            int skip = page.has("Skip") ? page.get("Skip").getAsInt() : 0;
            int take = page.has("Take") ? page.get("Take").getAsInt() : mine.size();
            JsonArray out = new JsonArray();
            mine.stream().skip(skip).limit(take).forEach(out::add);
            return out;
        });
        s.route("GET", "/api/Notification/GetNotificationCount", r -> {
            int me = s.market.caller(r).get("CustomerId").getAsInt();
            return new JsonPrimitive(s.data.where("notifications", n -> n.get("CustomerId").getAsInt() == me
                    && !n.get("IsRead").getAsBoolean()).size());
        });
        s.route("POST", "/api/Notification/ReadNotificationList", r -> {
            int me = s.market.caller(r).get("CustomerId").getAsInt();
            JsonElement ids = r.bodyObject().get("NotificationIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject n = s.data.find("notifications", "Id", id.getAsString());
                    if (n != null && n.get("CustomerId").getAsInt() == me) {
                        n.addProperty("IsRead", true);
                    }
                }
            }
            return new JsonPrimitive(true);
        });

        // Everyone the caller has chatted with, latest conversation first, with the count of
        // their messages the caller has not read.
        s.route("GET", "/api/ClientChat/GetMyContacts", r -> {
            int me = s.market.caller(r).get("CustomerId").getAsInt();
            List<JsonObject> chats = s.data.where("chats", c -> sender(c) == me || receiver(c) == me);
            chats.sort((a, b) -> b.get("CreatedDate").getAsString().compareTo(a.get("CreatedDate").getAsString()));
            Map<Integer, Integer> unread = new LinkedHashMap<>();
            for (JsonObject c : chats) {
                int other = sender(c) == me ? receiver(c) : sender(c);
                boolean unseen = receiver(c) == me && !c.get("IsReaded").getAsBoolean();
                unread.merge(other, unseen ? 1 : 0, Integer::sum);
            }
            JsonArray out = new JsonArray();
            unread.forEach((other, count) -> {
                JsonObject contact = new JsonObject();
                contact.addProperty("CustomerId", other);
                contact.add("CustomerName", s.market.customer(other).get("CustomerName"));
                contact.addProperty("UnReadCount", count);
                out.add(contact);
            });
            return out;
        });
        // Pages go back in time: skip 0 is the newest take messages; each page is in date order.
        s.route("POST", "/api/ClientChat/GetMyChatWithCustomer/{receiverId}/{skip}/{take}", r -> {
            int me = s.market.caller(r).get("CustomerId").getAsInt();
            JsonObject other = partner(s, r.intParam("receiverId"));
            int otherId = other.get("CustomerId").getAsInt();
            List<JsonObject> chats = s.data.where("chats", c -> sender(c) == me && receiver(c) == otherId
                    || sender(c) == otherId && receiver(c) == me);
            chats.sort((a, b) -> a.get("CreatedDate").getAsString().compareTo(b.get("CreatedDate").getAsString()));
            // Example: with 50 messages, skip 0 take 20 gives indices 30 to 49, and skip 40 take
            // 20 gives indices 0 to 9.
            int end = Math.max(0, chats.size() - r.intParam("skip"));
            JsonArray out = new JsonArray();
            for (JsonObject c : chats.subList(Math.max(0, end - r.intParam("take")), end)) {
                JsonObject view = c.deepCopy();
                view.add("ReceiverName", other.get("CustomerName"));
                out.add(view);
            }
            return out;
        });
        // Stores the message and pushes it to the receiver's hub connections; answers its id.
        s.route("POST", "/api/ClientChat/Send", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject body = r.bodyObject();
            JsonObject other = partner(s, body.has("ReceiverCustomerId") ? body.get("ReceiverCustomerId").getAsInt() : 0);
            String text = body.has("Message") ? body.get("Message").getAsString().trim() : "";
            if (text.isEmpty()) {
                throw new StubServer.HttpError(400, "Message is empty");
            }
            JsonObject chat = new JsonObject();
            chat.addProperty("SenderCustomerId", me.get("CustomerId").getAsInt());
            chat.add("ReceiverCustomerId", other.get("CustomerId"));
            chat.addProperty("Message", text);
            chat.addProperty("CreatedDate", Market.now());
            chat.addProperty("IsReaded", false);
            s.data.insert("chats", "Id", chat);
            chat.addProperty("Id", chat.get("Id").getAsString());
            JsonObject push = chat.deepCopy();
            push.add("SenderName", me.get("CustomerName"));
            // To the receiver the other party is the sender.
            push.add("ReceiverName", me.get("CustomerName"));
            s.hub.pushToCustomer(other.get("CustomerId").getAsInt(), Hub.CHAT_HUB, Hub.CHAT_SUBSCRIBE, push);
            return chat.get("Id");
        });
        // Marks read what the given sender sent to the caller; answers a line of text.
        s.route("POST", "/api/ClientChat/ReadChatMessageAsync", r -> {
            int me = s.market.caller(r).get("CustomerId").getAsInt();
            JsonObject body = r.bodyObject();
            int from = body.has("SenderCustomerId") ? body.get("SenderCustomerId").getAsInt() : 0;
            List<JsonObject> read = new ArrayList<>(s.data.where("chats", c -> sender(c) == from && receiver(c) == me
                    && !c.get("IsReaded").getAsBoolean()));
            read.forEach(c -> c.addProperty("IsReaded", true));
            return new JsonPrimitive(read.size() + " messages read");
        });
    }

    private static int sender(JsonObject chat) {
        return chat.get("SenderCustomerId").getAsInt();
    }

    private static int receiver(JsonObject chat) {
        return chat.get("ReceiverCustomerId").getAsInt();
    }

    private static JsonObject partner(StubServer s, int customerId) throws StubServer.HttpError {
        JsonObject other = s.market.customer(customerId);
        if (other == null) {
            throw new StubServer.HttpError(404, "Customer not found");
        }
        return other;
    }
}
