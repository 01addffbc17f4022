package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The logged-in home and search: sections, categories, search, top trade items, buy bids. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/Masters/AppPopup", r -> s.data.root.get("popup"));
        s.route("GET", "/api/SearchPage/newfilterV1", r -> {
            JsonObject reply = new JsonObject();
            reply.add("Category", s.data.list("categories"));
            reply.add("city", s.data.list("cities"));
            return reply;
        });

        // Items of the categories the caller has bought or bid in (all items for a newcomer).
        s.route("POST", "/api/SearchPage/CxRecomendItem", r -> {
            JsonObject caller = s.market.caller(r);
            int id = caller.get("CustomerId").getAsInt();
            Set<Integer> categories = new LinkedHashSet<>();
            for (JsonObject o : s.data.where("orders", o -> o.get("BuyerId").getAsInt() == id)) {
                categories.add(s.market.item(o.get("ItemId").getAsInt()).get("CategoryId").getAsInt());
            }
            for (JsonObject b : s.data.where("bids", b -> b.get("CustomerId").getAsInt() == id)) {
                categories.add(s.market.item(b.get("ItemId").getAsInt()).get("CategoryId").getAsInt());
            }
            List<Integer> items = new ArrayList<>();
            for (JsonObject item : s.data.where("items",
                    i -> categories.isEmpty() || categories.contains(i.get("CategoryId").getAsInt()))) {
                items.add(item.get("ItemId").getAsInt());
            }
            return itemPage(s, "IntrestdItems", items, r.bodyObject());
        });

        // The items the caller has bought, and those the caller has sold (at the latest price sold), the latest order first.
        s.route("POST", "/api/SearchPage/CxRecentItem", r -> {
            int id = s.market.caller(r).get("CustomerId").getAsInt();
            List<JsonObject> orders = s.data.where("orders", o -> true);
            orders.sort(Comparator.comparing((JsonObject o) -> o.get("CreatedDate").getAsString()).reversed());
            Set<Integer> items = new LinkedHashSet<>();
            List<JsonObject> sells = new ArrayList<>();
            Set<Integer> sold = new LinkedHashSet<>();
            for (JsonObject o : orders) {
                int itemId = o.get("ItemId").getAsInt();
                if (o.get("BuyerId").getAsInt() == id) {
                    items.add(itemId);
                }
                if (o.get("SellerId").getAsInt() == id && sold.add(itemId)) {
                    JsonObject view = s.market.itemView(itemId);
                    view.add("Price", o.get("Price"));
                    sells.add(view);
                }
            }
            JsonObject page = itemPage(s, "RecentPurchased", new ArrayList<>(items), r.bodyObject());
            page.add("RecentSell", page(sells, skip(r.bodyObject()), take(r.bodyObject())));
            return page;
        });

        // Other traders' open sell bids that reach the caller, the nearest first.
        s.route("POST", "/api/SearchPage/ItemsNearMe", r -> {
            JsonObject caller = s.market.caller(r);
            List<JsonObject> bids = new ArrayList<>();
            for (JsonObject item : s.data.where("items", i -> true)) {
                for (JsonObject bid : s.market.openBids(item.get("ItemId").getAsInt(), "sell")) {
                    JsonObject view = s.market.bidView(bid, caller);
                    if (bid.get("CustomerId").getAsInt() != caller.get("CustomerId").getAsInt()
                            && view.get("Distance").getAsDouble() <= bid.get("SellingDistance").getAsDouble()) {
                        bids.add(view);
                    }
                }
            }
            bids.sort(Comparator.comparingDouble((JsonObject b) -> b.get("Distance").getAsDouble())
                    .thenComparingDouble(b -> b.get("Price").getAsDouble()));
            JsonObject page = new JsonObject();
            page.add("Bids", page(bids, skip(r.bodyObject()), take(r.bodyObject())));
            page.addProperty("Total_count", bids.size());
            return page;
        });

        s.route("POST", "/api/TradeOrders/TopTradeItemsV1", r -> {
            s.market.caller(r);
            JsonObject body = r.bodyObject();
            String bidType = body.has("BidType") && !body.get("BidType").isJsonNull() ? body.get("BidType").getAsString() : "sell";
            return page(topTradeItems(s, bidType), skip(body), take(body));
        });
        s.route("GET", "/api/TradeOrders/TopTradeItems/{n}/{bidType}/{skip}", r -> {
            s.market.caller(r);
            return page(topTradeItems(s, r.param("bidType")), r.intParam("skip"), r.intParam("n"));
        });

        s.route("POST", "/api/SearchPage/SearchV2", r -> {
            JsonObject body = r.bodyObject();
            int categoryId = body.has("CategoryId") ? body.get("CategoryId").getAsInt() : 0;
            int brandId = body.has("BrandId") ? body.get("BrandId").getAsInt() : 0;
            String keyword = body.has("Keyword") && !body.get("Keyword").isJsonNull() ? body.get("Keyword").getAsString() : "";
            return search(s, categoryId, brandId, keyword);
        });
        // The caller's latest active bid of that type on the item; 404 when there is none.
        s.route("GET", "/api/Bid/GetMyItemBid/{itemId}/{bidType}", r -> {
            JsonObject caller = s.market.caller(r);
            int id = caller.get("CustomerId").getAsInt();
            List<JsonObject> mine = s.data.where("bids", b -> b.get("IsActive").getAsBoolean()
                    && b.get("CustomerId").getAsInt() == id && b.get("ItemId").getAsInt() == r.intParam("itemId")
                    && b.get("BidType").getAsString().equalsIgnoreCase(r.param("bidType")));
            if (mine.isEmpty()) {
                throw new StubServer.HttpError(404, "No bid of yours on this item");
            }
            return s.market.bidView(mine.get(mine.size() - 1), caller);
        });
    }

    /** Items with open bids of the type, the most traded (by quantity) first. */
    private static List<JsonObject> topTradeItems(StubServer s, String bidType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : s.data.where("items", i -> true)) {
            int itemId = item.get("ItemId").getAsInt();
            List<JsonObject> bids = s.market.openBids(itemId, bidType);
            if (bids.isEmpty()) {
                continue;
            }
            JsonObject best = bids.get(0);
            JsonObject trader = s.market.customer(best.get("CustomerId").getAsInt());
            List<JsonObject> orders = s.market.orders(itemId);
            int volume = 0;
            for (JsonObject o : orders) {
                volume += o.get("Qty").getAsInt();
            }
            double bestPrice = best.get("Price").getAsDouble();
            double last = s.market.lastTradePrice(itemId);
            JsonObject row = new JsonObject();
            for (String key : new String[] {"ItemId", "ItemName", "ImagePath", "BrandImagePath", "CategoryId", "BrandId", "Discount"}) {
                row.add(key, item.get(key));
            }
            row.add("Price", item.get("MRP"));
            row.addProperty("BestBidPrice", bestPrice);
            row.addProperty("Volume", volume);
            row.addProperty("UpOrDown", s.market.upOrDown(itemId));
            row.addProperty("BidUpOrDown", bestPrice > last ? "Up" : bestPrice < last ? "Down" : "No Change");
            row.addProperty("TradeDate", orders.isEmpty() ? "" : orders.get(orders.size() - 1).get("CreatedDate").getAsString());
            row.add("CustomerName", trader.get("CustomerName"));
            row.add("City", trader.get("City"));
            row.add("Quantum", best.get("Quantum"));
            row.add("SizeInQuantum", best.get("SizeInQuantum"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("Volume").getAsInt())
                .thenComparingInt(o -> o.get("ItemId").getAsInt()));
        return rows;
    }

    /** Items matching a category, a brand, or a keyword in the item, category or brand name. */
    private static JsonArray search(StubServer s, int categoryId, int brandId, String keyword) {
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject item : s.data.where("items", i -> true)) {
            JsonObject category = s.data.find("categories", "categoryId", item.get("CategoryId").getAsInt());
            String brandName = "";
            for (JsonElement b : category.getAsJsonArray("brandArray")) {
                if (b.getAsJsonObject().get("brandId").getAsInt() == item.get("BrandId").getAsInt()) {
                    brandName = b.getAsJsonObject().get("brandName").getAsString();
                }
            }
            boolean match = categoryId > 0 ? item.get("CategoryId").getAsInt() == categoryId
                    : brandId > 0 ? item.get("BrandId").getAsInt() == brandId
                    : !word.isEmpty() && (item.get("ItemName").getAsString().toLowerCase(Locale.ROOT).contains(word)
                            || category.get("categoryName").getAsString().toLowerCase(Locale.ROOT).contains(word)
                            || brandName.toLowerCase(Locale.ROOT).contains(word));
            if (match) {
                found.add(s.market.itemView(item.get("ItemId").getAsInt()));
            }
        }
        return found;
    }

    private static JsonObject itemPage(StubServer s, String key, List<Integer> itemIds, JsonObject body) {
        List<JsonObject> views = new ArrayList<>();
        for (int id : itemIds) {
            views.add(s.market.itemView(id));
        }
        JsonObject page = new JsonObject();
        page.add(key, page(views, skip(body), take(body)));
        page.addProperty("Total_count", views.size());
        return page;
    }

    private static JsonArray page(List<JsonObject> rows, int skip, int take) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(skip, 0); i < rows.size() && i < skip + take; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static int skip(JsonObject body) {
        return (int) number(body, "Skip");
    }

    private static int take(JsonObject body) {
        return body.has("Take") ? body.get("Take").getAsInt() : 10;
    }

    private static double number(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsDouble() : 0;
    }
}
