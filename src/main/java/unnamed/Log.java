/*
 * Prints values to standard output only while the shared static enabled flag is true; it starts
 * false, so output stays off until setEnabled(true).
 */
package unnamed;

public class Log {
	
	public static boolean enabled = false;
		
	public static void setEnabled(boolean setting) {
		enabled = setting;
		}
	public static void print(Object str) {
		if(enabled)
			System.out.print(str);
		}
	public static void println(Object str) {
		if(enabled)
			System.out.println(str);
		}
	}
