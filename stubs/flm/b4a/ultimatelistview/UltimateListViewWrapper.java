// Stand-in for the UltimateListView library: a ListView whose rows are panels built by the module's creator and filler subs.
package flm.b4a.ultimatelistview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.ArrayList;

public class UltimateListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Long> ids = new ArrayList<Long>();
	private String layoutName, creatorSub, fillerSub;
	private int rowHeight, dividerHeight;
	private BaseAdapter adapter;

	public void Initialize(BA ba, byte mode, int unused, String unusedName, String eventPrefix) {
		this.ba = ba;
		this.eventName = eventPrefix.toLowerCase(BA.cul);
		setObject(new ListView(ba.context));
		adapter = new BaseAdapter() {
			public int getCount() {
				return ids.size();
			}

			public Object getItem(int position) {
				return ids.get(position);
			}

			public long getItemId(int position) {
				return ids.get(position);
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(position, convertView);
			}
		};
		getObject().setAdapter(adapter);
	}

	private View row(int position, View convertView) {
		int width = getObject().getWidth() > 0 ? getObject().getWidth() : getObject().getLayoutParams().width;
		PanelWrapper panel = new PanelWrapper();
		if (convertView == null) {
			panel.setObject(new BALayout(ba.context));
			panel.getObject().setLayoutParams(new AbsListView.LayoutParams(width, rowHeight));
			ba.raiseEvent(panel, creatorSub, layoutName, panel);
		} else
			panel.setObject((ViewGroup) convertView);
		ba.raiseEvent(panel, fillerSub, ids.get(position), layoutName, panel, width);
		return panel.getObject();
	}

	public void SetStyle(BA ba, byte style) {
	}

	public void setDividerHeight(int height) {
		dividerHeight = height;
		getObject().setDividerHeight(height);
	}

	public void setDividerDrawable(Drawable drawable) {
		getObject().setDivider(drawable);
		getObject().setDividerHeight(dividerHeight);
	}

	public void ClearContent(BA ba) {
		ids.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Each call replaces the single layout kept here, and BulkAddItems ignores its layoutName, so
	 * every row is built with the last layout added; the library itself keeps several layouts by
	 * name.
	 */
	public void AddLayout(String layoutName, String creatorSub, String fillerSub, int rowHeight, boolean unused) {
		this.layoutName = layoutName;
		this.creatorSub = creatorSub;
		this.fillerSub = fillerSub;
		this.rowHeight = rowHeight;
	}

	public void BulkAddItems(int count, String layoutName, int firstId) {
		for (int i = 0; i < count; i++)
			ids.add((long) firstId + i);
		adapter.notifyDataSetChanged();
	}
}
