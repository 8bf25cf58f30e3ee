/*
 * Stand-in for the Ourpalm billing SDK (not the SDK): told how set-up went.
 */
package ourpalm.android.gameoff;

public interface OnInitListener {
	void onSuccess(int error, String message);

	void onFailed(int error, String message);
}
