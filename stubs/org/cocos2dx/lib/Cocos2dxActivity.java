/*
 * Stand-in for the cocos2d-x engine's Java side (not the engine): only the
 * members that hero calls. The engine itself, its C++ side and its renderer
 * are not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Activity sGameActivity;
	private static String sPackageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sGameActivity = this;
	}

	/** The game's package name, handed on to the engine. */
	protected void setPackageName(String packageName) {
		sPackageName = packageName;
	}

	/** Shows a message box with this title and message on the running game activity. */
	public static void showMessageBox(String title, String message) {
		// Shows the dialog at once on the calling thread; the engine's class posts it to a handler
		// instead.
		new AlertDialog.Builder(sGameActivity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("Ok", null)
				.show();
	}
}
