/*
 * Registers customer lookups by mobile, id and SkCode that answer 404 through found when nothing
 * matches, a GST check against gstRegistry, and PutCustomerApp, which copies only listed non-null
 * fields onto the stored customer.
 */
package stubserver;

import com.google.gson.JsonObject;

/** Customers as several screens read them, the GST registry, and the profile update. */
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
        s.route("POST", "/api/TradeCustomer/PutCustomerApp", r -> {
            JsonObject body = r.bodyObject();
            JsonObject customer = found(s.data.find("customers", "SkCode", body.has("SkCode") ? body.get("SkCode").getAsString() : ""));
            for (String field : new String[]{"CustomerName", "Email", "GstNo", "Address", "City", "BankName",
                    "AccountNumber", "IFSC", "Password", "AddressLine1", "AddressLine2", "Lat", "Lng"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    customer.add(field, body.get(field));
                }
            }
            return customer.deepCopy();
        });
    }

    private static JsonObject found(JsonObject customer) throws StubServer.HttpError {
        if (customer == null) {
            throw new StubServer.HttpError(404, "Customer not found");
        }
        return customer;
    }
}
