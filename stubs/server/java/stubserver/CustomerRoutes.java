package stubserver;

import com.google.gson.JsonObject;

/** Customers as several screens read them, and the GST registry. */
final class CustomerRoutes {
    private CustomerRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/TradeCustomer/Mobile/{mobile}", r -> found(s.data.find("customers", "Mobile", r.param("mobile"))));
        s.route("GET", "/api/TradeCustomer/CustomerId/{id}", r -> found(s.market.customer(r.intParam("id"))));
        s.route("GET", "/api/TradeCustomer/{skcode}", r -> found(s.data.find("customers", "SkCode", r.param("skcode"))));
        s.route("GET", "/api/TradeCustomer/GSTVerify", r -> {
            JsonObject registered = s.data.find("gstRegistry", "GstNo", r.query.getOrDefault("GSTNO", ""));
            JsonObject reply = new JsonObject();
            if (registered == null) {
                reply.add("Customer", null);
                reply.addProperty("Message", "GST number not found");
            } else {
                JsonObject customer = new JsonObject();
                customer.add("Name", registered.get("Name"));
                customer.add("City", registered.get("City"));
                customer.add("ShippingAddress", registered.get("ShippingAddress"));
                reply.add("Customer", customer);
                reply.addProperty("Message", "GST number verified");
            }
            return reply;
        });
    }

    private static JsonObject found(JsonObject customer) throws StubServer.HttpError {
        if (customer == null) {
            throw new StubServer.HttpError(404, "Customer not found");
        }
        return customer;
    }
}
