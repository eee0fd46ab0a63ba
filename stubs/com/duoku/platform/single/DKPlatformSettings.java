// Stand-in for the Duoku single-game SDK's settings (billing and ads, not rebuilt).
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode { SDK_PAY }
}
