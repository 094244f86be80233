/*
 * Wraps one private address string and declares no constructor or accessors.
 */
package velmerex.crm3.bean;

public class LocationBean {
    private String address;
}
