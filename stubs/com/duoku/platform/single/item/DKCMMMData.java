// Stand-in for the Duoku single-game SDK's carrier MM charge data (billing, not rebuilt).
package com.duoku.platform.single.item;

public class DKCMMMData {
}
