/*
 * Registers four POST routes that read the JSON body and work on the otps and customers lists of
 * the server's data. The OTP route draws a 4-digit code that differs from the number's last one,
 * stores it in place of the old row and returns it. Login returns a copy of the customer only on a
 * matching password. Registration refuses a malformed or taken number, fills fixed defaults,
 * inserts the row and derives CustomerId and SkCode from its new Id, so Id 7 gives SK1007.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Login and registration: OTP, password login, referral codes, new customers. */
final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        // A fresh 4-digit code for the number, unlike and replacing its last one, as the SMS would carry it.
        s.route("POST", "/api/TradeCustomer/otpV2", r -> {
            String mobile = Data.text(r.bodyObject(), "Mobile");
            if (!mobile.matches("[6-9][0-9]{9}")) {
                throw new StubServer.HttpError(400, "Invalid mobile number");
            }
            JsonObject previous = s.data.find("otps", "Mobile", mobile);
            String otp;
            do {
                otp = String.valueOf(1000 + RANDOM.nextInt(9000));
            } while (previous != null && otp.equals(Data.text(previous, "OtpNo")));
            s.data.remove("otps", o -> mobile.equals(Data.text(o, "Mobile")));
            JsonObject row = new JsonObject();
            row.addProperty("Mobile", mobile);
            row.addProperty("OtpNo", otp);
            row.addProperty("CreatedDate", Market.now());
            s.data.list("otps").add(row);
            JsonObject reply = new JsonObject();
            reply.addProperty("OtpNo", otp);
            reply.addProperty("IsRegisteredCustomer", s.data.find("customers", "Mobile", mobile) != null);
            return reply;
        });
        // No CorrectPassword for an unknown number; the customer only with the right password.
        s.route("POST", "/api/TradeCustomer/LoginWithPasswordV2", r -> {
            JsonObject body = r.bodyObject();
            JsonObject customer = s.data.find("customers", "Mobile", Data.text(body, "Mobile"));
            JsonObject reply = new JsonObject();
            if (customer != null) {
                boolean correct = Data.text(customer, "Password").equals(Data.text(body, "Password"));
                reply.addProperty("CorrectPassword", correct);
                if (correct) {
                    reply.add("tradeCustomerDc", customer.deepCopy());
                }
            }
            return reply;
        });
        s.route("POST", "/api/TradeCustomer/CheckReferralSkCode", r -> {
            String code = Data.text(r.bodyObject(), "ReferralSkCode").trim();
            JsonObject referrer = code.isEmpty() ? null : s.data.find("customers", "SkCode", code);
            JsonObject reply = new JsonObject();
            reply.addProperty("ReferralSkCode", referrer == null ? code : Data.text(referrer, "SkCode"));
            reply.addProperty("IsReferral", referrer != null);
            return reply;
        });
        // A new customer from the sign-up form or the buyer/seller screen, allowed to trade.
        s.route("POST", "/api/TradeCustomer/RegisterCustomerInSK", r -> {
            JsonObject body = r.bodyObject();
            String mobile = Data.text(body, "Mobile");
            if (!mobile.matches("[6-9][0-9]{9}")) {
                throw new StubServer.HttpError(400, "Invalid mobile number");
            }
            if (s.data.find("customers", "Mobile", mobile) != null) {
                throw new StubServer.HttpError(409, "Mobile number already registered");
            }
            JsonObject customer = new JsonObject();
            for (String field : new String[]{"CustomerName", "Mobile", "Email", "Password", "City", "Address",
                    "GstNo", "BankName", "AccountNumber", "IFSC", "FcmId", "DeviceId"}) {
                customer.addProperty(field, Data.text(body, field));
            }
            customer.addProperty("ShopName", Data.text(body, "CustomerName"));
            customer.addProperty("AddressLine1", "");
            customer.addProperty("AddressLine2", "");
            customer.addProperty("Lat", body.has("Lat") ? body.get("Lat").getAsDouble() : 0.0);
            customer.addProperty("Lng", body.has("Lng") ? body.get("Lng").getAsDouble() : 0.0);
            boolean referred = body.has("IsReferral") && body.get("IsReferral").getAsBoolean()
                    && s.data.find("customers", "SkCode", Data.text(body, "ReferralSkCode")) != null;
            customer.addProperty("IsReferral", referred);
            customer.addProperty("ReferralSkCode", referred ? Data.text(body, "ReferralSkCode") : "");
            customer.addProperty("AllowTrade", true);
            customer.addProperty("IsSeller", false);
            customer.addProperty("IsActive", true);
            customer.addProperty("IsTestUser", false);
            customer.addProperty("TermsAgreed", false);
            customer.addProperty("BuyerRating", 0.0);
            customer.addProperty("SellerRating", 0.0);
            customer.addProperty("IsOrdersForSeller", false);
            customer.addProperty("IsSellRequestSubmitted", false);
            customer.addProperty("IsSellRequestRejected", false);
            customer.addProperty("CreatedBy", 0);
            customer.addProperty("CreatedDate", Market.now());
            s.data.insert("customers", "Id", customer);
            int id = customer.get("Id").getAsInt();
            customer.addProperty("CustomerId", id);
            customer.addProperty("SkCode", "SK" + (1000 + id));
            return customer.deepCopy();
        });
    }
}
