// Stand-in for the Duoku single-game SDK's carrier charge data (billing, not rebuilt).
package com.duoku.platform.single.item;

public class DKCMGBData {
	public final String chargeCode;

	public DKCMGBData() {
		this(null);
	}

	public DKCMGBData(String chargeCode) {
		this.chargeCode = chargeCode;
	}
}
