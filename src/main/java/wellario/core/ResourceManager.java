/*
 * Static getters return ids from this package's R class for shared labels and the email icon, so
 * other packages need not import that class.
 */
package wellario.core;

/**
 * Used to manage all common resources.
 *
 */
public class ResourceManager {

	public static int getYesID() {
		return R.string.yes;
	}

	public static int getGoID() {
		return R.string.go;
	}

	public static int getNoID() {
		return R.string.no;
	}

	public static int getSearchResultID() {
		return R.string.searchresult;
	}

	public static int getSearchID() {
		return R.string.search;
	}

	public static int getTellID() {
		return R.string.tell;
	}
	
	public static int getEmailIconID() {
		return R.drawable.ic_email;
	}
}
