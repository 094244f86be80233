/*
 * Actions a floating-window controller can ask its host to perform: visibility, recording,
 * guidance.
 */
package velmerex.crm4.widget.float_lib;

public interface FloatCallBack {

    void hide();

    void show();

    /**
     * 放大
     */
    void magnify();

    void startRecording();

    void pauseRecording();

    void guideUser(int action);


}
