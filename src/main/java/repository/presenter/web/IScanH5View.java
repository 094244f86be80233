package repository.presenter.web;

/**
 * H5 页面 (ScanH5Activity) 通过 IScanH5JsInterface 调用的原生功能
 */
public interface IScanH5View {
    /** 打开/下载附件, info 为 FileBean 的 JSON */
    void openAndFile(String info);

    /** 新窗口打开链接 */
    void appOpenNewWindow(String info);
}
