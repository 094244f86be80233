/*
 * Wraps an AlertDialog that shows a titled RecyclerView list, with divider lines, built by
 * CustomerSelectAdapter from one GuideListBean.DataBean. The constructor inflates the layout and
 * registers this object as the adapter's click listener. A tapped item's name then goes through
 * setOnClickListener to whatever selectNameListener was passed to selectName. setDialogWidth has
 * to be called before show(), because show() reads the width fraction when it sizes the window.
 */
package velmerex.crm3.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.CustomerSelectAdapter;
import velmerex.crm3.bean.GuideListBean;

public class CustomerSelectDialog implements CustomerSelectAdapter.setOnClickListener
{

	private Context context;
	private View dialogView;
	private AlertDialog dialog;
	private CustomerSelectAdapter adapter;
	TextView tvTitle;
	RecyclerView recyclerView;
	private LayoutInflater inflater;
	/**
	 * Fraction of the display width that show() gives the window; 1.0 spans the full width.
	 */
	private double wid = 1.0;

	public selectNameListener selectName;

	public CustomerSelectDialog(Context context, GuideListBean.DataBean dataBean, String title)
	{
		super( );
		this.context = context;

		inflater = LayoutInflater.from(context);
		dialogView = inflater.inflate( R.layout.dialog_customer_select,null );
		// init must run before the adapter is attached, because it is the step that looks up
		// recyclerView inside dialogView.
		init(title);
		adapter = new CustomerSelectAdapter(context,dataBean);
		adapter.setOnClickListener(this);
		recyclerView.setAdapter(adapter);
		dialog = new AlertDialog.Builder( context ).create( );
		dialog.setCancelable( true );
		dialog.setCanceledOnTouchOutside( true );
	}

	private void init(String title)
	{
		recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
		tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		recyclerView.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
		recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context,R.color.line)));
	}

	public void setDialogWidth( double wid )
	{
		this.wid = wid;
	}

	public void show( )
	{
		dialog.show( );
		// The content is set after show(), so it replaces whatever content the AlertDialog puts in
		// place while it is being shown.
		dialog.getWindow( ).setContentView( dialogView );//设置弹出框加载的布局
		dialog.getWindow( ).clearFlags( WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
		WindowManager windowManager = (WindowManager) context.getApplicationContext( ).getSystemService( Context.WINDOW_SERVICE );
		Display display = windowManager.getDefaultDisplay( );
		WindowManager.LayoutParams lp = dialog.getWindow( ).getAttributes( );
		// With wid 0.8 on a display 1080 pixels wide, lp.width is 864; the height is always half
		// the display height.
		lp.width = (int) ( display.getWidth( ) * wid );
		lp.height = display.getHeight( ) / 2;
		dialog.getWindow( ).setAttributes( lp );
	}

	public void dismiss( )
	{
		if ( dialog != null )
		{
			if ( dialog.isShowing( ) )
			{
				dialog.dismiss( );
			}
		}
	}

	public boolean isShowing( )
	{
		if ( dialog != null )
		{
			return dialog.isShowing( );
		}
		return false;
	}

	public void setCancelable( boolean cancelable )
	{
		dialog.setCancelable( cancelable );
		dialog.setCanceledOnTouchOutside( cancelable );
	}

	@Override
	public void setOnClickListener(String name)
	{
		// Passes the adapter's click on to the registered listener; selectName(...) has to be
		// called first, because the field is used here without a check.
		selectName.selectNameListener(name);
	}

	public interface selectNameListener
	{
		void selectNameListener(String name);
	}

	public void selectName(selectNameListener selectName)
	{
		this.selectName = selectName;
	}
}
