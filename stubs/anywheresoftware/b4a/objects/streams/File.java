// Stand-in for the B4A runtime's File: the assets folder marker, opening files and byte-array input streams.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	/** Opens an asset when dir is getDirAssets(), else the file dir/file. */
	public static InputStream OpenInput(String dir, String file) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(file);
		return new FileInputStream(new java.io.File(dir, file));
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}
	}
}
