// Stand-in for the Duoku single-game SDK's callback (billing and ads, not rebuilt): answers come as JSON text.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String response);
}
