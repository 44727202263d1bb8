/*
 * Holds the user's delivery addresses. Each one carries its contact name and mobile number, its
 * region as a path and a name, the street address and the full address.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class UserAddressEntity {
    /**
     * The data member is a list directly, not an object wrapping one as in most entities here, and
     * it is null when absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An address; isDefault 1 marks the default one.
     */
    public static class DataBean {
        private String id;
        private String linkName;
        private String mobile;
        private String countryPath;
        private String countryName;
        private String address;
        private String fullAddress;
        /**
         * Defaults to 0 when never set, so an address read without this value does not count as
         * the default one.
         */
        private int isDefault;

        public String getId() {
            return id;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountryPath() {
            return countryPath;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getAddress() {
            return address;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
