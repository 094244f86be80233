/*
 * Wraps one favourited item, which is a knowledge entry, a case or a material, together with its
 * type, menu id and whether the row is in edit mode. The type value picks which nested bean
 * supplies the id. Nested beans are parceled through their own Parcelable code.
 */
package velmerex.crm4.training.material_depot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.model.knowledge.KnowledgeBean;

public class CollectBean implements Parcelable {
    private int type;
    private int menuid;
    private String id;
    private KnowledgeBean knowledgeBean;
    private CaseBean caseBean;
    private MaterialBean materialBean;

    /**
     * UI state carried with the item; starts false and is parceled as a single byte, 1 or 0.
     */
    private boolean isEditable = false;

    public CollectBean() {
    }

    /**
     * Reads in the order writeToParcel writes. Each nested bean is read with its own class loader,
     * and one written as null comes back null.
     */
    protected CollectBean(Parcel in) {
        type = in.readInt();
        menuid = in.readInt();
        id = in.readString();
        knowledgeBean = in.readParcelable(KnowledgeBean.class.getClassLoader());
        caseBean = in.readParcelable(CaseBean.class.getClassLoader());
        materialBean = in.readParcelable(MaterialBean.class.getClassLoader());
        isEditable = in.readByte() != 0;
    }

    public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
        @Override
        public CollectBean createFromParcel(Parcel in) {
            return new CollectBean(in);
        }

        @Override
        public CollectBean[] newArray(int size) {
            return new CollectBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMenuid() {
        return menuid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    /**
     * Derives the id from the nested bean picked by type and also stores it in the field. A type
     * of 1 reads the knowledge bean and 3 reads the material bean, and every other value, 0 and 2
     * included, reads the case bean. If that bean is null, the exception is swallowed and the last
     * stored id is returned, for example the one given to setId.
     */
    public String getId() {
        try {
            if (type == 1) {    //知识库收藏
                id = knowledgeBean.getId();
            } else if (type == 3) { //素材库收藏
                id = materialBean.getId();
            } else {    //案例收藏
                id = caseBean.getId();
            }
        } catch (Exception e) {
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public KnowledgeBean getKnowledgeBean() {
        return knowledgeBean;
    }

    public void setKnowledgeBean(KnowledgeBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
    }

    public CaseBean getCaseBean() {
        return caseBean;
    }

    public void setCaseBean(CaseBean caseBean) {
        this.caseBean = caseBean;
    }

    public MaterialBean getMaterialBean() {
        return materialBean;
    }

    public void setMaterialBean(MaterialBean materialBean) {
        this.materialBean = materialBean;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(menuid);
        dest.writeString(id);
        dest.writeParcelable(knowledgeBean, flags);
        dest.writeParcelable(caseBean, flags);
        dest.writeParcelable(materialBean, flags);
        dest.writeByte((byte) (isEditable ? 1 : 0));
    }
}
