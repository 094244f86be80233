/*
 * Presenter base that holds its view only through a weak reference, set by attachView and dropped
 * by detachView.
 */
package repository.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T>
{
    protected Reference<T> viewRef;
    /**
     * 建立连接
     *
     * @param view
     */
    public void attachView(T view)
    {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 断开连接
     */
    public void detachView()
    {
        if(viewRef!=null)
        {
            viewRef.clear();
            // After detaching, viewRef is null, so subclasses must check it before use.
            viewRef = null;
        }
    }
}
