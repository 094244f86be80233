/*
 * Reads and writes the user's role and company flags in Hawk storage. The role is kept under the
 * key "role" as an int constant, and each IsYiGe check combines the mCode key with that role.
 */
package velmerex.crm3.tools;

import com.orhanobut.hawk.Hawk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import velmerex.crm3.http.api.UserInfo;

public class EnumeUtils {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
    }

    public static final int RoleDefualt = 0;
    public static final int RoleStoreShopManger = 1;
    public static final int RoleStoreSales = 2;
    public static final int RoleDealerShopManger = 3;

    public static void setCurrentRole(@Role int role) {
        Hawk.put("role", role);
    }

    @Role
    public static int getCurrentRole() {
        // A String under "role" is matched by value: exactly "店长" maps to RoleStoreShopManger and
        // any other string maps to RoleStoreSales. An int is returned as stored, and a missing key
        // gives RoleDefualt (0).
        if (Hawk.get("role") instanceof String) {
            String role = Hawk.get("role", "");
            if (role.equals("店长")) {
                return RoleStoreShopManger;
            } else {
                return RoleStoreSales;
            }
        }
        return Hawk.get("role", 0);
    }


    public static boolean IsYiGeStoreSales() {
        // mCode is matched as a substring, ignoring case, so "YIG01" and "xyig" both count.
        return Hawk.get("mCode", "").toLowerCase().contains("yig") && getCurrentRole() == RoleStoreSales;
    }

    public static boolean IsYiGeShopManger() {
        return Hawk.get("mCode", "").toLowerCase().contains("yig") && getCurrentRole() == RoleStoreShopManger;
    }

    public static boolean IsYiGeDealer() {
        return Hawk.get("mCode", "").toLowerCase().contains("yig") && getCurrentRole() == RoleDealerShopManger;
    }

    public static boolean IsAz() {
        String company = Hawk.get("company", "");
        // Company must equal "az" or "az_crm_sf", ignoring case. An absent key reads as empty and
        // fails the check.
        return company.toLowerCase().equals("az") || company.toLowerCase().equals("az_crm_sf");
    }

    public static boolean ifManager() {
        return (boolean) Hawk.get(UserInfo.IFMANAGER, false);
    }
}
