// Stand-in for the B4A runtime's Msgbox: the dialogs an activity dismisses when it pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	public static final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	public static void dismiss(boolean onlyVisible) {
		isDismissing = true;
		for (Dialog d : dialogs)
			d.dismiss();
		dialogs.clear();
		isDismissing = false;
	}
}
