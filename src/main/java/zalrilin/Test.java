/*
 * Prints the first of Util's mapping strings and the index of the entry '36', which is -1 if
 * absent.
 */
package zalrilin;

import java.util.Arrays;
import java.util.List;

public class Test {
	public static void main(String[] args) {
		String[] mArr = Util.getMappingString();
		String str = "admin";
		List<String> al = Arrays.asList(mArr);
		System.out.println(al.get(0));
		System.out.println(al.indexOf("'36'"));
		
	}

}
