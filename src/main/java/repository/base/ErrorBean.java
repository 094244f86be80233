/*
 * Read-only holder for a server error response: numeric status, error name and message text.
 */
package repository.base;

/**
 * 服务器出错时返回的结构 {status, error, message, ...}
 */
public class ErrorBean {
    private int status;
    private String error;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
