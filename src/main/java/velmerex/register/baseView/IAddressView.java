/*
 * Callback contract receiving a parsed region list, or a failure's raw response text.
 */
package velmerex.register.baseView;

import velmerex.register.bean.AddressBean;

public interface IAddressView {
    void onSuccess(AddressBean json);
    void onFail(String json);
}
