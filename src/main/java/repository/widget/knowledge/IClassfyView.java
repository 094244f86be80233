/*
 * Adds no methods to IBaseView; it only gives this view its own type.
 */
package repository.widget.knowledge;

import repository.base.IBaseView;

public interface IClassfyView extends IBaseView {

}
