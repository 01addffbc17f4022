package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What several route groups compute from the data: the calling customer, an item's prices from
 * its open bids and orders, a bid as the app reads it (with its trader and distance).
 */
final class Market {
    private final Data data;

    Market(Data data) {
        this.data = data;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** The logged-in customer, from the mobile number that RestClient sends; 401 without one. */
    JsonObject caller(StubServer.Request request) throws StubServer.HttpError {
        JsonObject customer = data.find("customers", "Mobile", request.mobile());
        if (customer == null) {
            throw new StubServer.HttpError(401, "Not logged in");
        }
        return customer;
    }

    JsonObject customer(int id) {
        return data.find("customers", "CustomerId", id);
    }

    JsonObject item(int itemId) {
        return data.find("items", "ItemId", itemId);
    }

    /** Open bids of an item and type ("buy" or "sell"), cheapest sell or dearest buy first. */
    List<JsonObject> openBids(int itemId, String bidType) {
        List<JsonObject> bids = data.where("bids", b -> b.get("IsActive").getAsBoolean()
                && b.get("ItemId").getAsInt() == itemId && b.get("BidType").getAsString().equalsIgnoreCase(bidType)
                && available(b) > 0);
        bids.sort((a, b) -> Double.compare(a.get("Price").getAsDouble(), b.get("Price").getAsDouble())
                * ("sell".equalsIgnoreCase(bidType) ? 1 : -1));
        return bids;
    }

    static int available(JsonObject bid) {
        return bid.get("Qty").getAsInt() - bid.get("OrderQty").getAsInt();
    }

    /** Orders of an item, oldest first. */
    List<JsonObject> orders(int itemId) {
        List<JsonObject> orders = data.where("orders", o -> o.get("ItemId").getAsInt() == itemId
                && !"Cancelled".equalsIgnoreCase(o.get("CurrentStatus").getAsString()));
        orders.sort((a, b) -> a.get("CreatedDate").getAsString().compareTo(b.get("CreatedDate").getAsString()));
        return orders;
    }

    /** The last traded price, or the item's base price before any trade. */
    double lastTradePrice(int itemId) {
        List<JsonObject> orders = orders(itemId);
        return orders.isEmpty() ? item(itemId).get("BasePrice").getAsDouble()
                : orders.get(orders.size() - 1).get("Price").getAsDouble();
    }

    /** "Up", "Down" or "No Change": the last trade against the one before. */
    String upOrDown(int itemId) {
        List<JsonObject> orders = orders(itemId);
        if (orders.size() < 2) {
            return "No Change";
        }
        double last = orders.get(orders.size() - 1).get("Price").getAsDouble();
        double before = orders.get(orders.size() - 2).get("Price").getAsDouble();
        return last > before ? "Up" : last < before ? "Down" : "No Change";
    }

    double bestPrice(int itemId, String bidType) {
        List<JsonObject> bids = openBids(itemId, bidType);
        return bids.isEmpty() ? 0 : bids.get(0).get("Price").getAsDouble();
    }

    /** An item with its prices, under the names SearchModel, SearchViewModel and the detail read. */
    JsonObject itemView(int itemId) {
        JsonObject view = item(itemId).deepCopy();
        view.addProperty("Id", itemId);
        view.addProperty("Price", view.get("MRP").getAsDouble());
        view.addProperty("LastTradePrice", lastTradePrice(itemId));
        view.addProperty("BestStockPrice", bestPrice(itemId, "sell"));
        view.addProperty("BestDemandPrice", bestPrice(itemId, "buy"));
        view.addProperty("BuyingDP", bestPrice(itemId, "sell"));
        view.addProperty("SellingDP", bestPrice(itemId, "buy"));
        view.addProperty("UpOrDown", upOrDown(itemId));
        view.addProperty("IsSellBidAvailable", !openBids(itemId, "sell").isEmpty());
        return view;
    }

    /** A bid as BidResponseModel reads it, with its item, its trader and the distance to the viewer. */
    JsonObject bidView(JsonObject bid, JsonObject viewer) {
        JsonObject view = bid.deepCopy();
        JsonObject item = item(bid.get("ItemId").getAsInt());
        for (String key : new String[] {"ItemName", "ImagePath", "BrandImagePath", "CategoryId", "MRP", "Discount"}) {
            view.add(key, item.get(key));
        }
        JsonObject trader = customer(bid.get("CustomerId").getAsInt());
        JsonObject entity = new JsonObject();
        entity.addProperty("CustomerId", trader.get("CustomerId").getAsInt());
        entity.addProperty("CustomerName", trader.get("CustomerName").getAsString());
        entity.addProperty("ShopName", trader.get("ShopName").getAsString());
        entity.addProperty("City", trader.get("City").getAsString());
        view.add("Customer", entity);
        double km = viewer == null ? 0 : distanceKm(viewer, trader);
        view.addProperty("Distance", km);
        view.addProperty("ItemDistance", km * 1000);
        view.addProperty("UpOrDown", upOrDown(bid.get("ItemId").getAsInt()));
        return view;
    }

    /** Whether the item is in one of the customer's wish lists (IsInWishList of the item search). */
    boolean inWishList(int customerId, int itemId) {
        for (JsonObject list : data.where("wishlists", w -> w.get("CustomerId").getAsInt() == customerId)) {
            for (JsonElement e : list.getAsJsonArray("Items")) {
                if (e.getAsJsonObject().get("ItemId").getAsInt() == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    static double distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("Lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("Lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get("Lng").getAsDouble() - a.get("Lng").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }
}
