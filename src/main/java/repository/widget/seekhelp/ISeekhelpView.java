/*
 * A marker view contract that adds nothing to the base view interface.
 */
package repository.widget.seekhelp;

import repository.base.IBaseView;

public interface ISeekhelpView extends IBaseView {

}
