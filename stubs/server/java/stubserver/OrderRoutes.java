/*
 * Registers the order routes: payment types, placing an order against an active sell bid, moving
 * it along the NEXT status chain or cancelling it, seller and buyer order lists, invoices, the
 * trade wallet, per-status summaries and the HTML invoice page. An order adds its quantity to the
 * sell bid's OrderQty and a cancel takes it back; each placement and status change pushes a price
 * tick through the Hub and notifies the other party. Delivery books a 0.5% seller and 0.25% buyer
 * commission off each wallet, so 10 units at 200 cost the seller 10.00 and the buyer 5.00.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Buying and orders: payment types, placing orders, order status, invoices, order lists, summaries. */
final class OrderRoutes {
    /** The next status the seller may give an order, by its current one. */
    private static final Map<String, String> NEXT = Map.of("Booked", "Confirmed", "Submit", "Confirmed",
            "Confirmed", "Shipped", "Shipped", "Delivered");
    private static final double SELL_COMMISSION = 0.5;
    private static final double BUY_COMMISSION = 0.25;

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/Masters/PaymentTypes", r -> s.data.list("paymentTypes").deepCopy());

        s.route("POST", "/api/TradeOrders/Add", r -> {
            JsonObject buyer = s.market.caller(r);
            JsonObject posted = r.bodyObject();
            if (!buyer.get("AllowTrade").getAsBoolean()) {
                throw new StubServer.HttpError(403, "Trading is not allowed for this customer");
            }
            JsonObject bid = s.data.find("bids", "Id", Data.text(posted, "SellBidId"));
            if (bid == null || !bid.get("IsActive").getAsBoolean() || !"sell".equalsIgnoreCase(bid.get("BidType").getAsString())) {
                throw new StubServer.HttpError(404, "Stock not found");
            }
            int buyerId = buyer.get("CustomerId").getAsInt();
            int sellerId = bid.get("CustomerId").getAsInt();
            int qty = posted.has("Qty") ? posted.get("Qty").getAsInt() : 0;
            int max = bid.get("MaxSellQty").getAsInt();
            if (sellerId == buyerId) {
                throw new StubServer.HttpError(400, "You cannot buy your own stock");
            }
            if (qty < bid.get("MinSellQty").getAsInt() || qty > Market.available(bid) || (max != 0 && qty > max)) {
                throw new StubServer.HttpError(400, "Quantity must be between the minimum order and what is available");
            }
            JsonObject order = new JsonObject();
            order.addProperty("BuyBidId", Data.text(posted, "BuyBidId"));
            order.addProperty("SellBidId", bid.get("Id").getAsString());
            order.add("ItemId", bid.get("ItemId"));
            order.add("Price", bid.get("Price"));
            order.addProperty("Qty", qty);
            order.addProperty("SellerId", sellerId);
            order.addProperty("BuyerId", buyerId);
            order.addProperty("CurrentStatus", "Booked");
            order.addProperty("DeliveryCharges", 0.0);
            order.addProperty("ShowGstOnInvoice", posted.has("ShowGstOnInvoice") && posted.get("ShowGstOnInvoice").getAsBoolean());
            order.addProperty("GstNo", Data.text(posted, "GstNo"));
            order.add("PaymentMethods", posted.has("PaymentMethods") ? posted.get("PaymentMethods") : new JsonArray());
            order.addProperty("CreatedDate", Market.now());
            order.addProperty("ModifiedDate", Market.now());
            s.data.insert("orders", "Id", order);
            order.addProperty("OrderNo", String.format("ORD%04d", order.get("Id").getAsInt()));
            bid.addProperty("OrderQty", bid.get("OrderQty").getAsInt() + qty);
            // The buyer's own demand, when the order answers it, is filled by as much.
            JsonObject demand = s.data.find("bids", "Id", Data.text(posted, "BuyBidId"));
            if (demand != null && demand != bid && demand.get("CustomerId").getAsInt() == buyerId) {
                demand.addProperty("OrderQty", Math.min(demand.get("Qty").getAsInt(), demand.get("OrderQty").getAsInt() + qty));
            }
            s.hub.pushToCustomer(sellerId, Hub.NOTIFICATION_HUB, Hub.NOTIFICATION_FEED, view(s, order, sellerId));
            s.hub.priceChanged(order.get("ItemId").getAsInt());
            return view(s, order, buyerId);
        });

        s.route("GET", "/api/TradeOrders/OrderDetail/{id}", r -> view(s, order(s, r), s.market.caller(r).get("CustomerId").getAsInt()));

        s.route("POST", "/api/TradeOrders/Update/Status/{orderId}/{status}/{deliveryCharges}", r -> {
            JsonObject order = order(s, r);
            int callerId = s.market.caller(r).get("CustomerId").getAsInt();
            int sellerId = order.get("SellerId").getAsInt();
            int buyerId = order.get("BuyerId").getAsInt();
            String current = order.get("CurrentStatus").getAsString();
            // The seller's refusal from the order notification cancels the order.
            String status = "Rejected".equalsIgnoreCase(r.param("status")) ? "Cancelled" : r.param("status");
            boolean cancel = status.equals("Cancelled") && NEXT.containsKey(current) && (callerId == sellerId || callerId == buyerId);
            if (!cancel && !(callerId == sellerId && status.equals(NEXT.get(current)))) {
                throw new StubServer.HttpError(400, "The order can't go from " + current + " to " + status);
            }
            // The charge is the seller's at confirmation; the later steps send "0" and keep it.
            String charges = r.param("deliveryCharges").trim();
            if (!charges.isEmpty() && status.equals("Confirmed")) {
                try {
                    order.addProperty("DeliveryCharges", Double.parseDouble(charges));
                } catch (NumberFormatException e) {
                    throw new StubServer.HttpError(400, "Delivery charges must be a number");
                }
            }
            order.addProperty("CurrentStatus", status);
            order.addProperty("ModifiedDate", Market.now());
            JsonObject bid = s.data.find("bids", "Id", order.get("SellBidId").getAsString());
            if (cancel && bid != null) {
                bid.addProperty("OrderQty", Math.max(0, bid.get("OrderQty").getAsInt() - order.get("Qty").getAsInt()));
            }
            s.hub.priceChanged(order.get("ItemId").getAsInt());
            if (status.equals("Delivered")) {
                addCommission(s, order, sellerId, SELL_COMMISSION, "Sell");
                addCommission(s, order, buyerId, BUY_COMMISSION, "Buy");
            }
            int other = callerId == sellerId ? buyerId : sellerId;
            s.hub.pushToCustomer(other, Hub.NOTIFICATION_HUB, Hub.NOTIFICATION_FEED, view(s, order, other));
            return new JsonPrimitive(true);
        });

        s.route("POST", "/api/TradeOrders/GetorderSeller", r -> orders(s, r.bodyObject(), "SellerId"));
        s.route("POST", "/api/TradeOrders/GetorderBuyer", r -> orders(s, r.bodyObject(), "BuyerId"));

        s.route("GET", "/api/TradeOrders/OrderInvoice/{id}/{size}", r -> {
            JsonObject order = order(s, r);
            String size = r.param("size");
            if (!size.equals("A4") && !size.equals("Thermal")) {
                throw new StubServer.HttpError(400, "Unknown invoice size " + size);
            }
            return new JsonPrimitive("/invoices/" + order.get("Id").getAsInt() + "/" + size);
        });

        s.route("GET", "/api/TradeOrders/OrderInvoiceDetails/{id}", r -> invoice(s, order(s, r)));

        s.route("GET", "/api/TradeCommission/GetTradeWallet", r -> {
            JsonObject customer = customer(s, r.query.get("customerId"));
            int id = customer.get("CustomerId").getAsInt();
            JsonObject wallet = s.data.find("wallets", "CustomerId", id);
            List<JsonObject> commissions = s.data.where("commissions", c -> c.get("CustomerId").getAsInt() == id);
            commissions.sort((a, b) -> b.get("CommissionDate").getAsString().compareTo(a.get("CommissionDate").getAsString()));
            JsonObject reply = new JsonObject();
            reply.addProperty("CustomerId", id);
            reply.addProperty("CurrentAmount", wallet == null ? 0.0 : wallet.get("CurrentAmount").getAsDouble());
            JsonArray list = new JsonArray();
            commissions.forEach(c -> list.add(c.deepCopy()));
            reply.add("TradeCommissions", list);
            return reply;
        });

        s.route("GET", "/api/TradeCustomer/CustomerSummary", r -> {
            int id = customer(s, r.query.get("CustomerId")).get("CustomerId").getAsInt();
            JsonArray reply = new JsonArray();
            for (String[] side : new String[][] {{"BuyerId", "Buyer"}, {"SellerId", "Seller"}}) {
                Map<String, JsonObject> byStatus = new LinkedHashMap<>();
                for (JsonObject o : s.data.where("orders", o -> o.get(side[0]).getAsInt() == id)) {
                    JsonObject row = byStatus.computeIfAbsent(o.get("CurrentStatus").getAsString(), status -> {
                        JsonObject created = new JsonObject();
                        created.addProperty("OrderCount", 0);
                        created.addProperty("CurrentStatus", status);
                        created.addProperty("CustomerType", side[1]);
                        created.addProperty("TotalAmount", 0.0);
                        return created;
                    });
                    row.addProperty("OrderCount", row.get("OrderCount").getAsInt() + 1);
                    row.addProperty("TotalAmount", round2(row.get("TotalAmount").getAsDouble() + amount(o)));
                }
                byStatus.values().forEach(reply::add);
            }
            return reply;
        });

        // The invoice page whose address OrderInvoice gives: /invoices/{orderId}/{size}.
        s.raw("/invoices/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            JsonObject order;
            String page;
            synchronized (s.data) {
                order = parts.length == 4 ? s.data.find("orders", "Id", parts[2]) : null;
                page = order == null ? "<html><body>Invoice not found</body></html>" : invoicePage(invoice(s, order), parts[3]);
            }
            byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(order == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }


    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static double amount(JsonObject order) {
        return order.get("Price").getAsDouble() * order.get("Qty").getAsInt();
    }

    private static JsonObject order(StubServer s, StubServer.Request r) throws StubServer.HttpError {
        JsonObject order = s.data.find("orders", "Id", r.params.containsKey("orderId") ? r.param("orderId") : r.param("id"));
        if (order == null) {
            throw new StubServer.HttpError(404, "Order not found");
        }
        return order;
    }

    private static JsonObject customer(StubServer s, String id) throws StubServer.HttpError {
        JsonObject customer = id == null ? null : s.data.find("customers", "CustomerId", id);
        if (customer == null) {
            throw new StubServer.HttpError(404, "Customer not found");
        }
        return customer;
    }

    /** An order as TradeOrderModel reads it: with its item, and the other party as the viewer's trader. */
    static JsonObject view(StubServer s, JsonObject order, int viewerId) {
        JsonObject view = order.deepCopy();
        JsonObject item = s.market.item(order.get("ItemId").getAsInt());
        for (String key : new String[] {"ItemName", "Quantum", "ImagePath", "BrandImagePath"}) {
            view.add(key, item.get(key));
        }
        JsonObject trader = s.market.customer(order.get(viewerId == order.get("SellerId").getAsInt() ? "BuyerId" : "SellerId").getAsInt());
        view.add("TraderName", trader.get("ShopName"));
        view.add("MobileNo", trader.get("Mobile"));
        return view;
    }

    /** The orders of a customer on one side (SellerId or BuyerId), by OrderFilterDcV2: this month without dates. */
    private static JsonArray orders(StubServer s, JsonObject filter, String side) throws StubServer.HttpError {
        int id = customer(s, Data.text(filter, "CustomerId")).get("CustomerId").getAsInt();
        String start = Data.text(filter, "StartDate");
        String end = Data.text(filter, "EndDate");
        String status = Data.text(filter, "Status");
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0) {
            throw new StubServer.HttpError(400, "The end date is before the start date");
        }
        String month = Market.now().substring(0, 7);
        List<JsonObject> found = s.data.where("orders", o -> {
            String day = o.get("CreatedDate").getAsString().substring(0, 10);
            boolean inRange = start.isEmpty() && end.isEmpty() ? day.startsWith(month)
                    : (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
            return o.get(side).getAsInt() == id && inRange
                    && (status.isEmpty() || status.equalsIgnoreCase(o.get("CurrentStatus").getAsString()));
        });
        found.sort((a, b) -> b.get("CreatedDate").getAsString().compareTo(a.get("CreatedDate").getAsString()));
        JsonArray reply = new JsonArray();
        found.forEach(o -> reply.add(view(s, o, id)));
        return reply;
    }

    private static void addCommission(StubServer s, JsonObject order, int customerId, double percent, String side) {
        JsonObject commission = new JsonObject();
        commission.addProperty("CustomerId", customerId);
        commission.add("OrderId", order.get("Id"));
        commission.add("OrderNo", order.get("OrderNo"));
        commission.add("ItemName", s.market.item(order.get("ItemId").getAsInt()).get("ItemName"));
        commission.add("Qty", order.get("Qty"));
        commission.add("Price", order.get("Price"));
        commission.addProperty("CommissionPercent", percent);
        commission.addProperty("CommissionAmount", round2(amount(order) * percent / 100));
        commission.addProperty("BuyOrSellCommission", side);
        commission.addProperty("CommissionDate", Market.now());
        s.data.list("commissions").add(commission);
        // The commission comes off the customer's trade wallet.
        JsonObject wallet = s.data.find("wallets", "CustomerId", customerId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("CustomerId", customerId);
            wallet.addProperty("CurrentAmount", 0.0);
            s.data.list("wallets").add(wallet);
        }
        wallet.addProperty("CurrentAmount", round2(wallet.get("CurrentAmount").getAsDouble() - commission.get("CommissionAmount").getAsDouble()));
    }

    /** An order's invoice as InvoicePrintModel reads it; the price includes GST, split evenly into SGST and CGST. */
    private static JsonObject invoice(StubServer s, JsonObject order) {
        JsonObject seller = s.market.customer(order.get("SellerId").getAsInt());
        JsonObject buyer = s.market.customer(order.get("BuyerId").getAsInt());
        JsonObject item = s.market.item(order.get("ItemId").getAsInt());
        JsonObject tax = s.data.find("hsnTaxes", "HSNCode", item.get("HSNCode").getAsString());
        double percent = tax == null ? 0 : tax.get("TaxPercent").getAsDouble();
        double taxAmount = round2(amount(order) * percent / (100 + percent));
        JsonObject invoice = new JsonObject();
        invoice.add("OrderNo", order.get("OrderNo"));
        invoice.add("CreatedDate", order.get("CreatedDate"));
        invoice.add("ShowGstOnInvoice", order.get("ShowGstOnInvoice"));
        for (String[] party : new String[][] {{"Seller", ""}, {"Buyer", Data.text(order, "GstNo")}}) {
            JsonObject c = party[0].equals("Seller") ? seller : buyer;
            invoice.add(party[0] + "Name", c.get("ShopName"));
            invoice.add(party[0] + "SkCode", c.get("SkCode"));
            invoice.add(party[0] + "Address", c.get("Address"));
            invoice.add(party[0] + "Mobile", c.get("Mobile"));
            invoice.addProperty(party[0] + "GST", party[1].isEmpty() ? Data.text(c, "GstNo") : party[1]);
        }
        invoice.add("ItemName", item.get("ItemName"));
        invoice.add("Qty", order.get("Qty"));
        invoice.add("Price", order.get("Price"));
        invoice.add("DeliveryCharges", order.get("DeliveryCharges"));
        invoice.add("HSNCode", item.get("HSNCode"));
        invoice.addProperty("SGSTPercent", percent / 2);
        invoice.addProperty("SGSTAmount", round2(taxAmount / 2));
        invoice.addProperty("CGSTPercent", percent / 2);
        invoice.addProperty("CGSTAmount", round2(taxAmount / 2));
        invoice.addProperty("TaxPercent", percent);
        invoice.addProperty("TaxAmount", taxAmount);
        return invoice;
    }

    private static String invoicePage(JsonObject invoice, String size) {
        StringBuilder page = new StringBuilder("<html><head><title>Invoice ").append(invoice.get("OrderNo").getAsString())
                .append("</title></head><body style=\"width:").append(size.equals("Thermal") ? "58mm" : "210mm").append("\"><table>");
        for (Map.Entry<String, JsonElement> e : invoice.entrySet()) {
            page.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue().getAsString()).append("</td></tr>");
        }
        double total = invoice.get("Price").getAsDouble() * invoice.get("Qty").getAsInt() + invoice.get("DeliveryCharges").getAsDouble();
        return page.append("<tr><td>Total</td><td>").append(round2(total)).append("</td></tr></table></body></html>").toString();
    }
}
