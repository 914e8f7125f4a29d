// Stand-in for the B4A runtime's CanvasWrapper: only its BitmapWrapper (bitmaps decoded by BitmapFactory).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize2(InputStream in) {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new IllegalArgumentException("Error loading bitmap.");
			setObject(b);
		}

		public void Initialize(String dir, String file) throws IOException {
			try (InputStream in = File.OpenInput(dir, file)) {
				Initialize2(in);
			}
		}

		/** Loads dir/file scaled to width x height; with keepAspectRatio it fits inside that box. */
		public void InitializeResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws IOException {
			Initialize(dir, file);
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.round(b.getWidth() * scale);
				height = Math.round(b.getHeight() * scale);
			}
			setObject(Bitmap.createScaledBitmap(b, width, height, true));
		}
	}
}
