// Stand-in for the B4A runtime's CSBuilder: builds a SpannableStringBuilder with real spans.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayDeque;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayDeque<Object[]> open = new ArrayDeque<Object[]>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		return this;
	}

	public CSBuilder BackgroundColor(int color) {
		open.push(new Object[] {new BackgroundColorSpan(color), getObject().length()});
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	/** Closes every open span: each covers the text appended since it was opened. */
	public CSBuilder PopAll() {
		while (!open.isEmpty()) {
			Object[] s = open.pop();
			getObject().setSpan(s[0], (Integer) s[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}
}
