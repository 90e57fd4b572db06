/*
 * Wraps Android logging behind a static DEBUG switch; v and d both log at verbose level, and only
 * while DEBUG is true.
 */
package obrilix.log;

public class Log
{
	public static int LOGLEVEL=1;
	/**
	 * Computed once at class load from LOGLEVEL, so later changes to LOGLEVEL do not change it.
	 */
	public static boolean WARN=LOGLEVEL>1;
	public static boolean DEBUG=false;

	public static void v(String tag, String content) {
		if (DEBUG) {
			android.util.Log.v(tag, content);		}	
	}
	public static void d(String tag, String content) {
		if (DEBUG) {
			android.util.Log.v(tag, content);		}		
	}



}
