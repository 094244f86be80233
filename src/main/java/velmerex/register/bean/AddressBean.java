/*
 * Holds an address list under the field data; each entry is an id and a display name.
 */
package velmerex.register.bean;

import java.util.List;

/**
 * 省/市/区列表
 */
public class AddressBean {
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public static class Address {
        private int id;
        private String name;

        public Address(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
