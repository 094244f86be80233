package repository.base;

/**
 * 服务器出错时返回的结构 {status, message, ...}
 */
public class ErrorBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
