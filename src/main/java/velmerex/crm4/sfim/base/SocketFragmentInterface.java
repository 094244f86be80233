/*
 * Two setup hooks that SocketBaseFragment calls from onCreateView, initData first.
 */
package velmerex.crm4.sfim.base;

import android.view.View;

public interface SocketFragmentInterface{

	void initView(View view);

	void initData();

}
