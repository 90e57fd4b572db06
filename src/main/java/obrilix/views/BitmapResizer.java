/*
 * Opens an image from the app's assets and decodes it into a Bitmap.
 */
package obrilix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapResizer {

	/** Decode the named image from the app's assets */
	public static Bitmap readAssetsBitmap(Context context, String path) throws IOException {
		InputStream in = context.getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			// Closing in finally releases the asset stream even if decoding throws.
			in.close();
		}
	}
}
