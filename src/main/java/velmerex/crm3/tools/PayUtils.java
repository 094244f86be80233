/*
 * Launches the payment flow through BankABCCaller for an order and reports back through a
 * BankListener. If the app is unavailable, it shows a caveat toast instead.
 */
package velmerex.crm3.tools;

import android.app.Activity;

import com.example.caller.BankABCCaller;

import repository.widget.toast.MyToast;

public class PayUtils {

    public interface BankListener{

        void abcPayed();

        void isBankABCUnavaiable();
    }

        public static void openABCApp(Activity context,String orderCode,String payMessage,BankListener bankListener){

            if(BankABCCaller.isBankABCAvaiable(context)){
                // When payMessage is empty, nothing is launched and neither callback fires. When
                // it is set, abcPayed is called as soon as startBankABC returns.
                if(!payMessage.equals("")){
                    BankABCCaller.startBankABC(context, "YOUR_ABC_APP_ID",orderCode, "pay",payMessage);
                    bankListener.abcPayed();
                }
            } else {
                MyToast.showCaveatToast(context,"未安装农行掌银，或已安装的农行掌银版本不支持");
                bankListener.isBankABCUnavaiable();
            }
        }


}
