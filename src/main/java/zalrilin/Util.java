/*
 * Builds the 94 visible ASCII codes, 33 to 126, as quoted decimal strings and returns them in a
 * fresh random order on each call.
 */
package zalrilin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Util {
	// The codes of the visible ASCII characters, 33 to 126, each written like "'36'", in a new random order.
	public static String[] getMappingString() {
		List<String> codes = new ArrayList<String>();
		for (int i = 33; i <= 126; i++) {
			codes.add("'" + i + "'");
		}
		Collections.shuffle(codes);
		return codes.toArray(new String[0]);
	}
}
