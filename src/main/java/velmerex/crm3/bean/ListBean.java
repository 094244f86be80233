package velmerex.crm3.bean;

import java.util.List;

/**
 * data: {"list": [...]}
 */
public class ListBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
