/*
 * Stand-in for the Ourpalm SMS billing SDK (not the SDK): no SMS is sent and
 * nothing is charged, so every charge answers unpaid.
 */
package ourpalm.android.gameoff;

import android.app.Activity;
import android.util.Log;

public class OurpalmCharge {
	private static final String TAG = "OurpalmCharge";
	/** The error code of a charge that was not paid. */
	private static final int ERROR_NOT_PAID = 1;

	public void init(Activity activity, int channel, OnInitListener listener) {
		Log.d(TAG, "init channel=" + channel);
		listener.onSuccess(0, "billing set up");
	}

	public void smspay(Activity activity, int money, OnChargeListener listener) {
		Log.d(TAG, "smspay money=" + money);
		listener.onFailed(ERROR_NOT_PAID, "Not paid: " + money + " yuan asked, no billing here");
	}

	/** Reports a payment made through Huafubao. */
	public void tongji() {
		Log.d(TAG, "tongji: payment reported");
	}
}
