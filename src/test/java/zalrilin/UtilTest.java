/*
 * Checks that zalrilin.Test.main prints two lines, a quoted code from 33 to 126 and a position
 * from 0 to 93, and that Util.getMappingString holds each of the 94 codes exactly once.
 */
package zalrilin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class UtilTest {
	@Test
	void testMainPrintsACodeAndItsPosition() throws Throwable {
		String[] lines = SMUtilTest.out(() -> zalrilin.Test.main(new String[0]));
		assertEquals(2, lines.length);
		assertTrue(lines[0].matches("'\\d+'"));
		int code = Integer.parseInt(lines[0].replace("'", ""));
		assertTrue(code >= 33 && code <= 126);
		int position = Integer.parseInt(lines[1]);
		assertTrue(position >= 0 && position <= 93);
		String[] map = Util.getMappingString();
		assertEquals(94, map.length);
		Set<String> codes = new HashSet<String>(Arrays.asList(map));
		for (int i = 33; i <= 126; i++) {
			// A duplicate in map would leave some code missing from the set, so this remove would
			// return false.
			assertTrue(codes.remove("'" + i + "'"));
		}
		assertTrue(codes.isEmpty());
	}
}
