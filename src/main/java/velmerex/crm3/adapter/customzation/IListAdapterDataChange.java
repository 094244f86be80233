/*
 * Callbacks through which the adapter reports to its host; the shown adapter calls only
 * ClickItemToOpenFragment, passing -1 and the tapped row.
 */
package velmerex.crm3.adapter.customzation;

import java.util.List;

import velmerex.crm3.bean.Customized.Propitem;

public interface IListAdapterDataChange {

    void ItemDataChange(int position, int order, Propitem item, boolean isBottonPram);

    void ListDataChange(int position, int order, List list);

    void ClickItemToOpenFragment(int position, int order);

}
