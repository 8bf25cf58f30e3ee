/*
 * Stand-in for the cocos2d-x engine's GL view (not the engine): the view that
 * game_demo inflates, holding the text field that the engine types into.
 * No renderer is set; onPause/onResume are GLSurfaceView's own.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxEditText mTextField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(Cocos2dxEditText textField) {
		// Only keeps the field; the engine's view also wires it up for text input.
		mTextField = textField;
	}
}
