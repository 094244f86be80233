/*
 * Presenter for an IClassfyView that registers as an AsyncUtils callback, receiving async results
 * as success or fail calls tagged with a response type.
 */
package repository.presenter.knowledge;

import repository.base.BasePresenter;
import repository.http.httptools.AsyncUtils;
import repository.widget.knowledge.IClassfyView;

public class ClassifyPresenter extends BasePresenter<IClassfyView> implements AsyncUtils.AsyncCallback {
    
    /**
     * The view handed to the constructor, kept in this class's own field.
     */
    private IClassfyView view;

    public ClassifyPresenter(IClassfyView view) {
        this.view = view;
    }

    @Override
    public void success(int responseType, String msg) {

    }

    @Override
    public void fail(int errorType, int responseType, String msg) {

    }
}
