// Stand-in for the Agricultural Bank of China payment SDK's BankABCCaller (SDK not served): the
// bank app is never available through it, so no payment is ever started or made.
package com.example.caller;

import android.app.Activity;
import android.content.Context;

public class BankABCCaller {

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /** Never reached while isBankABCAvaiable answers false; starts nothing. */
    public static void startBankABC(Activity activity, String appId, String orderCode, String method, String payMessage) {
    }
}
