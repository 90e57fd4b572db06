/*
 * Looks up a string resource and appends three newlines to it.
 */
package obrilix.helpers;

import android.content.Context;

public class StringHelper {

	public static String FormatHelpText(Context ctx , int resId){
		return ctx.getString(resId) + "\n\n\n";
	}
}
