/*
 * An organisation list; each Group has an id, a name, and a numeric type code with its display
 * name.
 */
package velmerex.register.bean;

import java.util.List;

/**
 * 组织列表
 */
public class OrgList {
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }

    public static class Group {
        private String grpId;
        private String grpName;
        private int grpType;//0 总部 1 分公司 2 门店 3 经销商
        /**
         * grpTypeName has no getter here; the type is read as a code through getGrpType.
         */
        private String grpTypeName;

        public Group(String grpId, String grpName, int grpType, String grpTypeName) {
            this.grpId = grpId;
            this.grpName = grpName;
            this.grpType = grpType;
            this.grpTypeName = grpTypeName;
        }

        public String getGrpId() {
            return grpId;
        }

        public String getGrpName() {
            return grpName;
        }

        /**
         * See the grpType field comment for what each returned code means.
         */
        public int getGrpType() {
            return grpType;
        }
    }
}
