package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Wish lists: a customer's lists and their items. */
final class WishListRoutes {
    private WishListRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/CustomerWishList/Customer/{customerId}", r -> {
            JsonArray reply = new JsonArray();
            for (JsonObject list : s.data.where("wishlists", w -> w.get("CustomerId").getAsInt() == r.intParam("customerId"))) {
                reply.add(listView(s, list));
            }
            return reply;
        });
        s.route("POST", "/api/CustomerWishList/Insert", r -> {
            JsonObject body = r.bodyObject();
            String name = body.has("WishListName") ? body.get("WishListName").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new StubServer.HttpError(400, "Wish list name is required");
            }
            int customerId = body.has("CustomerId") ? body.get("CustomerId").getAsInt() : 0;
            if (s.market.customer(customerId) == null) {
                throw new StubServer.HttpError(404, "Customer not found");
            }
            JsonObject list = new JsonObject();
            list.addProperty("WishListName", name);
            list.addProperty("CustomerId", customerId);
            list.addProperty("CreatedDate", Market.now());
            list.addProperty("CreatedBy", customerId);
            list.addProperty("ModifiedBy", customerId);
            list.add("Items", new JsonArray());
            s.data.insert("wishlists", "Id", list);
            JsonObject reply = list.deepCopy();
            reply.remove("Items");
            return reply;
        });
        s.route("POST", "/api/CustomerWishList/InsertWishListItem", r -> {
            JsonObject body = r.bodyObject();
            JsonObject list = s.data.find("wishlists", "Id", body.has("WishListId") ? body.get("WishListId").getAsInt() : 0);
            if (list == null) {
                throw new StubServer.HttpError(404, "Wish list not found");
            }
            int itemId = body.has("ItemId") ? body.get("ItemId").getAsInt() : 0;
            if (s.market.item(itemId) == null) {
                throw new StubServer.HttpError(404, "Item not found");
            }
            JsonObject entry = null;
            for (JsonElement e : list.getAsJsonArray("Items")) {
                if (e.getAsJsonObject().get("ItemId").getAsInt() == itemId) {
                    entry = e.getAsJsonObject();
                }
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("Id", nextItemEntryId(s));
                entry.addProperty("ItemId", itemId);
                list.getAsJsonArray("Items").add(entry);
            }
            JsonObject reply = itemView(s, entry);
            reply.add("WishListId", list.get("Id"));
            return reply;
        });
        // Takes the item out of every list of the caller (the heart on a listed item).
        s.route("DELETE", "/api/CustomerWishListItem/Delete/Items/{itemId}", r -> {
            int customerId = s.market.caller(r).get("CustomerId").getAsInt();
            boolean removed = false;
            for (JsonObject list : s.data.where("wishlists", w -> w.get("CustomerId").getAsInt() == customerId)) {
                removed |= removeEntries(list, "ItemId", r.intParam("itemId"));
            }
            return new JsonPrimitive(removed);
        });
        // Takes one entry out of the caller's lists, by the entry's own id.
        s.route("DELETE", "/api/CustomerWishList/DeleteWishListItem/{wishListItemId}", r -> {
            int customerId = s.market.caller(r).get("CustomerId").getAsInt();
            for (JsonObject list : s.data.where("wishlists", w -> w.get("CustomerId").getAsInt() == customerId)) {
                if (removeEntries(list, "Id", r.intParam("wishListItemId"))) {
                    return new JsonPrimitive(true);
                }
            }
            throw new StubServer.HttpError(404, "Wish list item not found");
        });
    }

    /** A list as WishListResponceModel reads it: its items with their names, images and trend. */
    private static JsonObject listView(StubServer s, JsonObject list) {
        JsonObject view = new JsonObject();
        view.add("Id", list.get("Id"));
        view.add("WishListName", list.get("WishListName"));
        view.add("CustomerId", list.get("CustomerId"));
        JsonArray items = new JsonArray();
        for (JsonElement e : list.getAsJsonArray("Items")) {
            items.add(itemView(s, e.getAsJsonObject()));
        }
        view.add("WishListItems", items);
        return view;
    }

    private static JsonObject itemView(StubServer s, JsonObject entry) {
        int itemId = entry.get("ItemId").getAsInt();
        JsonObject item = s.market.item(itemId);
        JsonObject view = entry.deepCopy();
        view.add("ItemName", item.get("ItemName"));
        view.add("ImagePath", item.get("ImagePath"));
        view.addProperty("UpOrDown", s.market.upOrDown(itemId));
        return view;
    }

    /** Entry ids are unique over all lists. */
    private static int nextItemEntryId(StubServer s) {
        int max = 0;
        for (JsonElement list : s.data.list("wishlists")) {
            for (JsonElement e : list.getAsJsonObject().getAsJsonArray("Items")) {
                max = Math.max(max, e.getAsJsonObject().get("Id").getAsInt());
            }
        }
        return max + 1;
    }

    private static boolean removeEntries(JsonObject list, String field, int value) {
        JsonArray items = list.getAsJsonArray("Items");
        boolean removed = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getAsJsonObject().get(field).getAsInt() == value) {
                items.remove(i);
                removed = true;
            }
        }
        return removed;
    }
}
