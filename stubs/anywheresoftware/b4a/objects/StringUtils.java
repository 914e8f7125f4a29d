// Stand-in for the B4A StringUtils library: Base64 decoding and text height measurement.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.util.Base64;
import android.widget.TextView;

public class StringUtils {
	public byte[] DecodeBase64(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	/** Height of text laid out in the TextView's width (its layout width while it is not measured yet). */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		int width = tv.getWidth() == 0 ? tv.getLayoutParams().width : tv.getWidth();
		width -= tv.getCompoundPaddingLeft() + tv.getCompoundPaddingRight();
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
				.setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
	}
}
