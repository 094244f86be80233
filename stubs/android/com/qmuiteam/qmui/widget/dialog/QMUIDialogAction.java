// Stand-in for QMUI's QMUIDialogAction (library not served): the action listener and the
// "negative" action kind that QMUIDialog's builders take.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    /** A destructive action; its button is drawn in red. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
