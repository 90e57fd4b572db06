package obrilix.helpers;

import android.content.Context;

public class StringHelper {

	public static String FormatHelpText(Context ctx , int strings){
		return ctx.getString(strings) + "\n\n\n";
	}
}
