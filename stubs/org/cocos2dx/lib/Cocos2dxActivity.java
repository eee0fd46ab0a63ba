// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): it shows the view
// that onCreateView() returns; there is no GL thread, so runOnGLThread runs the task at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void runOnGLThread(Runnable task) {
		task.run();
	}
}
