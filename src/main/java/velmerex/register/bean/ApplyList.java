/*
 * Wraps an ApplyData object held under the field data of the request-list reply.
 */
package velmerex.register.bean;

/**
 * 申请列表返回
 */
public class ApplyList {
    private ApplyData data;

    public ApplyData getData() {
        return data;
    }
}
