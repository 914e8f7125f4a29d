// Stand-in for the B4A BetterDialogs library: an android.app.AlertDialog with HTML texts and an icon.
package flm.b4a.betterdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import anywheresoftware.b4a.BA;

public class BetterDialogs {
	/** Shows the dialog (buttons with empty text are left out) and returns without waiting for an answer. */
	public void MsgBox(String title, String message, String positive, String cancel, String negative, Object icon, BA ba) {
		Context ctx = ba.activity != null ? ba.activity : ba.context;
		AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(html(title)).setMessage(html(message));
		if (!positive.isEmpty())
			b.setPositiveButton(html(positive), null);
		if (!cancel.isEmpty())
			b.setNeutralButton(html(cancel), null);
		if (!negative.isEmpty())
			b.setNegativeButton(html(negative), null);
		if (icon instanceof Bitmap)
			icon = new BitmapDrawable(ctx.getResources(), (Bitmap) icon);
		if (icon instanceof Drawable)
			b.setIcon((Drawable) icon);
		b.show();
	}

	private static CharSequence html(String s) {
		return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
	}
}
