package in.valdefen.studiovallone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The host's start of the app (not a test): launches main, follows the screens it opens, prints the last one's texts, opens its side menu and writes its screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppRun.newProcess();
		Activity screen = AppRun.start(main.class, null);
		for (Activity next = AppRun.startNext(); next != null; next = AppRun.startNext())
			screen = next;
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + AppRun.texts(root));
		AppRun.openMenu(root);
		System.out.println("Side menu: " + AppRun.texts(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot " + png);
	}
}
