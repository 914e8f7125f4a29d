// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one panel, with the ScrollChanged event.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	public void Initialize2(final BA ba, int height, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		this.eventName = event;
		setObject(new ScrollView(ba.context));
		panel.setObject(new BALayout(ba.context) {
			@Override
			protected void onMeasure(int widthSpec, int heightSpec) {
				// the content is as high as the panel is set to be, loaded views or not
				super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));
			}
		});
		getObject().addView(panel.getObject(), new android.widget.FrameLayout.LayoutParams(-1, height));
		getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				ba.raiseEvent(getObject(), event + "_scrollchanged", y);
			}
		});
	}

	public PanelWrapper getPanel() {
		return panel;
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(int position) {
		getObject().scrollTo(0, position);
	}
}
