package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Selling and bids: seller status, sell bids, item detail, chart, matching bids, ratings. */
final class SellRoutes {
    private SellRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/TradeCustomer/IsCustomerAllowedToSell", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject reply = new JsonObject();
            for (String key : new String[] {"IsSeller", "IsSellRequestSubmitted", "IsSellRequestRejected"}) {
                reply.add(key, me.get(key));
            }
            return reply;
        });
        s.route("GET", "/api/TradeOrders/SelectCategotyBrand", r -> s.data.list("categories").deepCopy());
        // The seller request: GST and bank details and the categories to sell; an admin then decides.
        s.route("POST", "/api/TradeCustomer/UpdateGst", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject body = r.bodyObject();
            if (body.get("Id").getAsInt() != me.get("Id").getAsInt()) {
                throw new StubServer.HttpError(403, "Not your profile");
            }
            if (Data.text(body, "CategoryNames").isEmpty()) {
                throw new StubServer.HttpError(400, "Select a category");
            }
            for (String key : new String[] {"GstNo", "BankName", "AccountNumber", "IFSC", "CategoryNames"}) {
                me.addProperty(key, Data.text(body, key));
            }
            me.addProperty("IsSellRequestSubmitted", true);
            me.addProperty("IsSellRequestRejected", false);
            return new JsonPrimitive(true);
        });
        // Items whose name, category or brand holds the words typed.
        s.route("GET", "/api/TradeItem/Search/{query}", r -> {
            JsonObject me = s.market.caller(r);
            String query = r.param("query").trim().toLowerCase(Locale.ROOT);
            JsonArray reply = new JsonArray();
            for (JsonElement e : s.data.list("items")) {
                JsonObject item = e.getAsJsonObject();
                String words = (Data.text(item, "ItemName") + " " + categoryAndBrand(s, item)).toLowerCase(Locale.ROOT);
                if (!query.isEmpty() && words.contains(query)) {
                    JsonObject view = s.market.itemView(item.get("ItemId").getAsInt());
                    view.addProperty("IsInWishList", s.market.inWishList(me.get("CustomerId").getAsInt(), item.get("ItemId").getAsInt()));
                    reply.add(view);
                }
            }
            return reply;
        });
        s.route("GET", "/api/TradeOrders/getTargetAmountDiscount", r -> {
            s.market.caller(r);
            return s.data.object("amountDiscount").deepCopy();
        });
        s.route("GET", "/api/Masters/Quantums", r -> s.data.list("quantums").deepCopy());

        // A buy or sell bid of the caller; a sell bid only from a seller.
        s.route("POST", "/api/Bid/Add", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject body = r.bodyObject();
            int itemId = body.get("ItemId").getAsInt();
            JsonObject item = s.market.item(itemId);
            String type = Data.text(body, "BidType").toLowerCase(Locale.ROOT);
            if (item == null) {
                throw new StubServer.HttpError(404, "Item not found");
            }
            if (!type.equals("buy") && !type.equals("sell")) {
                throw new StubServer.HttpError(400, "BidType must be buy or sell");
            }
            if (!me.get("AllowTrade").getAsBoolean()) {
                throw new StubServer.HttpError(403, "Customer is not allowed to trade");
            }
            if (type.equals("sell") && !me.get("IsSeller").getAsBoolean()) {
                throw new StubServer.HttpError(403, "Only sellers can offer stock");
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("ItemId", itemId);
            bid.addProperty("BidType", type);
            bid.add("CustomerId", me.get("CustomerId"));
            bid.addProperty("OrderQty", 0);
            bid.addProperty("IsActive", true);
            bid.addProperty("CreatedDate", Market.now());
            fill(bid, body, item);
            s.data.insert("bids", "Id", bid);
            bid.addProperty("Id", bid.get("Id").getAsString());
            s.hub.priceChanged(bid.get("ItemId").getAsInt());
            return s.market.bidView(bid, me);
        });
        s.route("POST", "/api/Bid/Update", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject body = r.bodyObject();
            JsonObject bid = ownBid(s, me, body);
            // The screen shows and sends the quantity still open; what is already ordered stays.
            fill(bid, body, s.market.item(bid.get("ItemId").getAsInt()));
            bid.addProperty("Qty", bid.get("OrderQty").getAsInt() + body.get("Qty").getAsInt());
            s.hub.priceChanged(bid.get("ItemId").getAsInt());
            return s.market.bidView(bid, me);
        });
        s.route("POST", "/api/Bid/BidInavtive", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject bid = ownBid(s, me, r.bodyObject());
            bid.addProperty("IsActive", false);
            s.hub.priceChanged(bid.get("ItemId").getAsInt());
            return s.market.bidView(bid, me);
        });
        s.route("GET", "/api/Bid/GetAllOpenBids/{bidType}", r -> {
            JsonObject me = s.market.caller(r);
            List<JsonObject> bids = s.data.where("bids", b -> b.get("IsActive").getAsBoolean()
                    && b.get("CustomerId").getAsInt() == me.get("CustomerId").getAsInt()
                    && b.get("BidType").getAsString().equalsIgnoreCase(r.param("bidType"))
                    && Market.available(b) > 0);
            bids.sort((a, b) -> b.get("CreatedDate").getAsString().compareTo(a.get("CreatedDate").getAsString()));
            JsonArray reply = new JsonArray();
            bids.forEach(b -> reply.add(s.market.bidView(b, me)));
            return reply;
        });
        // The other side's open bids on the bid's item, best price first, without the caller's own.
        s.route("GET", "/api/Bid/MatchingBids/{id}", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject bid = s.data.find("bids", "Id", r.param("id"));
            if (bid == null) {
                throw new StubServer.HttpError(404, "Bid not found");
            }
            String other = bid.get("BidType").getAsString().equalsIgnoreCase("buy") ? "sell" : "buy";
            JsonArray reply = new JsonArray();
            for (JsonObject match : s.market.openBids(bid.get("ItemId").getAsInt(), other)) {
                if (match.get("CustomerId").getAsInt() != me.get("CustomerId").getAsInt()) {
                    reply.add(s.market.bidView(match, me));
                }
            }
            return reply;
        });

        s.route("GET", "/api/TradeItem/GetByItemId/{itemId}", r -> {
            if (s.market.item(r.intParam("itemId")) == null) {
                throw new StubServer.HttpError(404, "Item not found");
            }
            return s.market.itemView(r.intParam("itemId"));
        });
        // Everyone with an open bid on the item, buyers first, with what is left and how far they are.
        s.route("GET", "/api/TradeItem/GetBuyerSellerForItem/{itemId}", r -> {
            JsonObject me = s.market.caller(r);
            JsonArray reply = new JsonArray();
            for (String type : new String[] {"buy", "sell"}) {
                for (JsonObject bid : s.market.openBids(r.intParam("itemId"), type)) {
                    JsonObject trader = s.market.customer(bid.get("CustomerId").getAsInt());
                    JsonObject row = new JsonObject();
                    row.addProperty("BidType", type);
                    row.add("CustomerId", trader.get("CustomerId"));
                    row.add("CustomerName", trader.get("CustomerName"));
                    row.addProperty("Qty", Market.available(bid));
                    row.add("Quantum", bid.get("Quantum"));
                    row.addProperty("Distance", Market.distanceKm(me, trader));
                    reply.add(row);
                }
            }
            return reply;
        });
        // Quantity traded per day, from the item's orders between the two dates (both included).
        s.route("POST", "/api/TradeOrders/TradeOrderItemGraph", r -> {
            JsonObject body = r.bodyObject();
            LocalDate from = LocalDate.parse(Data.text(body, "FromDate"));
            LocalDate to = LocalDate.parse(Data.text(body, "ToDate"));
            Map<LocalDate, Double> volumes = new TreeMap<>();
            for (JsonObject order : s.market.orders(body.get("ItemId").getAsInt())) {
                LocalDate day = LocalDate.parse(order.get("CreatedDate").getAsString().substring(0, 10));
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    volumes.merge(day, order.get("Qty").getAsDouble(), Double::sum);
                }
            }
            JsonArray reply = new JsonArray();
            volumes.forEach((day, volume) -> {
                JsonObject point = new JsonObject();
                point.addProperty("Date", day + "T00:00:00");
                point.addProperty("Volume", volume);
                reply.add(point);
            });
            return reply;
        });

        s.route("GET", "/api/TradeCustomer/IsRatingForCustomerOrder/{customerId}/Order/{orderId}", r -> {
            JsonObject me = s.market.caller(r);
            return new JsonPrimitive(s.data.first("ratings", x -> x.get("ByCustomerId").getAsInt() == me.get("CustomerId").getAsInt()
                    && x.get("CustomerId").getAsInt() == r.intParam("customerId")
                    && x.get("OrderId").getAsInt() == r.intParam("orderId")) != null);
        });
        // Stores the rating and sets the customer's seller or buyer rating to the mean of theirs.
        s.route("POST", "/api/TradeCustomer/SubmitRating", r -> {
            JsonObject me = s.market.caller(r);
            JsonObject rating = r.bodyObject().deepCopy();
            JsonObject rated = s.market.customer(rating.get("CustomerId").getAsInt());
            if (rated == null) {
                throw new StubServer.HttpError(404, "Customer not found");
            }
            float stars = rating.get("Rating").getAsFloat();
            if (stars <= 0 || stars > 5 || Data.text(rating, "Comments").trim().isEmpty()) {
                throw new StubServer.HttpError(400, "Give a rating of 1 to 5 stars and a comment");
            }
            int orderId = rating.get("OrderId").getAsInt();
            JsonObject order = s.data.find("orders", "Id", orderId);
            // Rated as a buyer only when it is the buyer of the order; otherwise as a seller.
            String field = order != null && order.get("BuyerId").getAsInt() == rated.get("CustomerId").getAsInt()
                    ? "BuyerRating" : "SellerRating";
            s.data.remove("ratings", x -> x.get("ByCustomerId").getAsInt() == me.get("CustomerId").getAsInt()
                    && x.get("CustomerId").getAsInt() == rated.get("CustomerId").getAsInt() && x.get("OrderId").getAsInt() == orderId);
            rating.add("ByCustomerId", me.get("CustomerId"));
            rating.addProperty("As", field);
            rating.addProperty("CreatedDate", Market.now());
            s.data.list("ratings").add(rating);
            List<JsonObject> all = s.data.where("ratings", x -> x.get("CustomerId").getAsInt() == rated.get("CustomerId").getAsInt()
                    && field.equals(x.get("As").getAsString()));
            double sum = 0;
            for (JsonObject x : all) {
                sum += x.get("Rating").getAsDouble();
            }
            rated.addProperty(field, Math.round(sum / all.size() * 10) / 10.0);
            return new JsonPrimitive(true);
        });
    }

    /** The terms of a bid as the app posts them; a bid without a unit takes the item's. */
    private static void fill(JsonObject bid, JsonObject body, JsonObject item) throws StubServer.HttpError {
        double price = body.get("Price").getAsDouble();
        int qty = body.get("Qty").getAsInt();
        int min = body.get("MinSellQty").getAsInt();
        int max = body.get("MaxSellQty").getAsInt();
        if (price < 0 || qty < 0 || min < 0 || max < 0 || (max != 0 && min > max)) {
            throw new StubServer.HttpError(400, "Invalid bid terms");
        }
        boolean noUnit = Data.text(body, "Quantum").isEmpty();
        bid.addProperty("Price", price);
        bid.addProperty("Qty", qty);
        bid.addProperty("MinSellQty", min);
        bid.addProperty("MaxSellQty", max);
        bid.addProperty("SellingDistance", body.get("SellingDistance").getAsDouble());
        bid.addProperty("ValidDays", body.get("ValidDays").getAsInt());
        bid.add("Quantum", noUnit ? item.get("Quantum") : body.get("Quantum"));
        bid.addProperty("SizeInQuantum", noUnit ? item.get("SizeInQuantum").getAsInt() : body.get("SizeInQuantum").getAsInt());
    }

    /** The caller's active bid named by the body's Id. */
    private static JsonObject ownBid(StubServer s, JsonObject me, JsonObject body) throws StubServer.HttpError {
        JsonObject bid = s.data.find("bids", "Id", Data.text(body, "Id"));
        if (bid == null || !bid.get("IsActive").getAsBoolean()) {
            throw new StubServer.HttpError(404, "Bid not found");
        }
        if (bid.get("CustomerId").getAsInt() != me.get("CustomerId").getAsInt()) {
            throw new StubServer.HttpError(403, "Not your bid");
        }
        return bid;
    }

    private static String categoryAndBrand(StubServer s, JsonObject item) {
        JsonObject category = s.data.find("categories", "categoryId", item.get("CategoryId").getAsInt());
        if (category == null) {
            return "";
        }
        StringBuilder words = new StringBuilder(Data.text(category, "categoryName"));
        for (JsonElement brand : category.getAsJsonArray("brandArray")) {
            if (brand.getAsJsonObject().get("brandId").getAsInt() == item.get("BrandId").getAsInt()) {
                words.append(' ').append(Data.text(brand.getAsJsonObject(), "brandName"));
            }
        }
        return words.toString();
    }
}
