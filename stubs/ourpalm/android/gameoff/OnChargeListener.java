/*
 * Stand-in for the Ourpalm billing SDK (not the SDK): told how a charge went.
 */
package ourpalm.android.gameoff;

public interface OnChargeListener {
	void onSuccess(int error, String message);

	void onFailed(int error, String message);
}
