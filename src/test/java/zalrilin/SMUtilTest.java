/*
 * Tests SMUtil by capturing what it prints to standard output and checking those lines and its
 * return values. The cases are a generated key written to a file and read back, an SM2 round trip,
 * null results on bad input, an SM3 digest and the output of main.
 */
package zalrilin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class SMUtilTest {
	/**
	 * Redirects System.out into a buffer while job runs and restores the old stream in finally,
	 * even if job throws; returns the captured text split on LF or CRLF.
	 */
	static String[] out(Executable job) throws Throwable {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			job.execute();
		} finally {
			System.setOut(old);
		}
		return buf.toString().split("\r?\n");
	}

	@Test
	void keyFileAndSM2(@TempDir Path dir) throws Throwable {
		String[] fx = new String[1];
		// The one-element array lets the lambda hand back the value tofx returns; the first two
		// printed lines must repeat the third and fourth after "x: " and "y: ".
		String[] lines = out(() -> fx[0] = SMUtil.tofx());
		assertEquals("x: " + lines[2], lines[0]);
		assertEquals("y: " + lines[3], lines[1]);
		Path file = dir.resolve("fx.txt");
		Files.write(file, (fx[0] + "\r\n").getBytes());
		String key = SMUtil.getPrikey(file.toString(), "any");
		// The round trip expects decryptSM2 to return the plaintext bytes as lowercase hex.
		assertEquals("68656c6c6f", SMUtil.decryptSM2(key, SMUtil.encryptSM2(lines[2], lines[3], "hello")));
	}

	@Test
	void errorPaths(@TempDir Path dir) {
		assertNull(SMUtil.decryptSM2("1", "not hex"));
		assertNull(SMUtil.getPrikey(dir.resolve("missing").toString(), "any"));
	}

	@Test
	void sm3() throws Throwable {
		assertArrayEquals(new String[] { "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0" },
				out(() -> SMUtil.encryptSM3("abc")));
	}

	@Test
	void sm4() throws Throwable {
		assertArrayEquals(new String[] { "123456789abcdefghi" }, out(() -> SMUtil.main(new String[0])));
	}
}
