/*
 * Fills a table, sized to the imported enum's constant count, that sends ordinals 3, 4, 2, 5 and 6
 * to switch cases 1 to 5; every other ordinal stays 0.
 */
package unnamed;

import ads_mobile_sdk.vz0$d;

public abstract class EnumOrdinalMap2 {
	// Maps enum ordinals to switch case indices.
	public static final int[] SWITCH_MAP = new int[vz0$d.values().length];

	static {
		try {
			SWITCH_MAP[3] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			SWITCH_MAP[4] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			SWITCH_MAP[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			SWITCH_MAP[5] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			SWITCH_MAP[6] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
