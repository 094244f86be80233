/*
 * Callbacks, implemented by CustomMadeAdpter, that the row views and their text watchers use to
 * report typing, focus loss, the Go action and taps for a row position.
 */
package velmerex.crm3.adapter.customzation;

import java.util.List;

public interface IRecyclerViewChange {

    void FigureTextChangeListener(int pPostion,  String text);

    void MaterialColorTextChangeListener(int pPostion,  String text,boolean isColor);

    void FocusChangeListener(int pPostion,boolean hasFoucs);

    void NextActionListener(int pPostion);

    void ChoiseEvent(int pPosition, int chilePostion);

    void ClickToInputDialog(int pPosition, int chilePostion);
    void DataChange(int positionParent, int order, List list);
}
