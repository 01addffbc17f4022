package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the GST check: the registered customer when the number is valid, otherwise null and a
 * message to show.
 */
public class GstModel {

    @Expose
    @SerializedName("Customer")
    private Customer customer;
    @Expose
    @SerializedName("Message")
    private String message;

    public Customer getCustomer() {
        return customer;
    }

    public String getMessage() {
        return message;
    }

    public static class Customer {

        @Expose
        @SerializedName("Name")
        private String name;
        @Expose
        @SerializedName("City")
        private String city;
        @Expose
        @SerializedName("ShippingAddress")
        private String shippingaddress;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getShippingaddress() {
            return shippingaddress;
        }
    }
}
