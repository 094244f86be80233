/*
 * A list of driving-licence types; each type has an id, a name and a sort value.
 */
package velmerex.register.bean;

import java.util.List;

/**
 * 驾照类型列表
 */
public class DrivingLicensList {
    private List<DrivingLicen> data;

    public List<DrivingLicen> getData() {
        return data;
    }

    public static class DrivingLicen {
        private String id;
        private String name;
        /**
         * The constructor stores sort, but no getter exposes it.
         */
        private int sort;

        public DrivingLicen(String id, String name, int sort) {
            this.id = id;
            this.name = name;
            this.sort = sort;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
