// Stand-in for the B4A runtime's ListViewWrapper: a ListView of single-line items with the ItemClick event.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<CharSequence> adapter;
	private final SingleLineLayout singleLine = new SingleLineLayout();

	public static class SingleLineLayout {
		public LabelWrapper Label;
	}

	@Override
	protected ListView createView(Context context) {
		return new ListView(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		singleLine.Label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(ba.context));
		adapter = new ArrayAdapter<CharSequence>(ba.context, android.R.layout.simple_list_item_1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = (TextView) super.getView(position, convertView, parent);
				// Only the label's text size reaches the rows in this stub; the real ListView also
				// applies the label's other settings, such as colour and gravity, and has an
				// ItemHeight.
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleLine.Label.getObject().getTextSize());
				return t;
			}
		};
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position).toString());
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public void AddSingleLine(CharSequence text) {
		adapter.add(text);
	}

	public void Clear() {
		adapter.clear();
	}
}
