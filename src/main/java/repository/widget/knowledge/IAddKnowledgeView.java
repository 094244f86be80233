/*
 * Declares the callbacks through which a view receives the outcome of loading categories,
 * uploading a file, uploading a frame image and adding a knowledge entry.
 */
package repository.widget.knowledge;

import repository.base.IBaseView;

public interface IAddKnowledgeView extends IBaseView {

    void setGetCategory(boolean success, String message);

    void setUploadFile(String code, boolean success, String message, String mUrl);

    void setUploadFrameAtPic(boolean ifload, String error, String code, String mUrl);

    void setAddKnowLedge(boolean success, String message);
}
