/*
 * Describes a knowledge category and, optionally, its parent. The two-argument constructor leaves
 * the parent fields null, as for first-level entries. getIds turns the "all" entry into a query on
 * its parent category, and toString supplies the tab title.
 */
package repository.model.knowledge;

import org.json.JSONArray;

/**
 * 知识分类; id "all" 表示上级分类 (parentId) 下的全部
 */
public class CategoryBean {
    private String id;
    private String name;
    private String parentId;
    private String parentName;

    public CategoryBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public CategoryBean(String id, String name, String parentId, String parentName) {
        this(id, name);
        this.parentId = parentId;
        this.parentName = parentName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    /** 查询用的分类 id: "全部" 时是上级分类 */
    public JSONArray getIds() {
        JSONArray ids = new JSONArray();
        // Example: id "all" with parentId "5" gives ["5"], while id "7" gives ["7"].
        ids.put("all".equals(id) ? parentId : id);
        return ids;
    }

    /** FragmentAdapter 的标签标题 */
    @Override
    public String toString() {
        return name;
    }
}
