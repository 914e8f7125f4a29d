/*
 * Shows values as a scrolling grid of square cells, _rowcount to a row, building item views only
 * near the visible area. _insertat stores each item's cell position and value as a _titem in
 * _listitems. _sv_scrollchanged finds the items on screen and, when the first visible one changes,
 * removes views far from it and raises the callback's <event>_PanelRequested for nearby items
 * without one; _loadpanel adds the panel the caller supplies. Each added view is tagged with its
 * item index, which unloading, lookup and the click events use to find the item. _initialize has
 * to run before the other methods.
 */
package ui.zgridview;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class zgridview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first to initialize fills it from this class's methods, later
     * ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds this instance's BA only once, then runs _class_globals, by reflection in shell mode
     * or else as an event, which replaces every field with a new default; _initialize calls this
     * first so its own settings survive.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ui.zgridview.zgridview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", ui.zgridview.zgridview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public Object _eventname = null;
public Object _callback = null;
public anywheresoftware.b4a.objects.collections.List _listitems = null;
/**
 * -1 after _initialize and -2 from _refresh or _reload are values no scan yields, so the next
 * scroll change always reloads.
 */
public int _lastfi = 0;
/**
 * Cells per row: _insertat divides an item index by it to get row and column.
 */
public int _rowcount = 0;
/**
 * Times _rowcount, this is how many items beyond each end of the visible range stay loaded: 15 by
 * default.
 */
public int _offscreenrows = 0;
public int _divider = 0;
public boolean _righttoleft = false;
public int _itemsize = 0;

public anywheresoftware.b4a.objects.ConcreteViewWrapper _asview() throws Exception{
 return (anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_sv.getObject())));
}
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_eventname = new Object();
_callback = new Object();
_listitems = new anywheresoftware.b4a.objects.collections.List();
_lastfi = 0;
_rowcount = (int) (3);
_offscreenrows = (int) (5);
_divider = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_righttoleft = __c.False;
_itemsize = (int) (0);
return "";
}
public String  _clear() throws Exception{
// Emptying the list first means no PanelLoaded flag outlives the removed views; height 0 leaves
// nothing to scroll.
_listitems.Clear();
_removeall();
_sv.getPanel().setHeight((int) (0));
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _parent = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_parent = new anywheresoftware.b4a.objects.PanelWrapper();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_base.getObject());
// replace the designer's base panel by the scroll view
_parent.setObject((android.view.ViewGroup)(_r.RunMethod("getParent")));
_base.RemoveView();
_parent.AddView((android.view.View)(_sv.getObject()),_base.getLeft(),_base.getTop(),_base.getWidth(),_base.getHeight());
return "";
}
/**
 * Scans the scroll panel's views for the tag equal to the index, and only once the item is in
 * range and flagged loaded.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getloadedpanel(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pr = null;
if (_index<_listitems.getSize()) { 
if (((_titem)(_listitems.Get(_index))).PanelLoaded) { 
{
final int step9 = 1;
final int limit9 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
if ((_sv.getPanel().GetView(_i).getTag()).equals((Object)(_index))) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject())));
return _p;
 };
 }
};
 };
 };
// not loaded or out of range: a wrapper around no view
_pr = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Null)));
return _pr;
}
public Object  _getvalue(int _index) throws Exception{
return ((_titem)(_listitems.Get(_index))).Value;
}
public String  _hidescrollbar(boolean _value) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _sv.getObject();
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(__c.Not(_value)),"java.lang.boolean");
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callBack,String _eventName) throws Exception{
// innerInitialize resets every field, so _lastfi and the objects set up here must come after it;
// the sv prefix routes the scroll view's ScrollChanged event to _sv_scrollchanged.
innerInitialize(_ba);
_lastfi = (int) (-1);
_sv.Initialize2(ba,(int) (0),"sv");
_listitems.Initialize();
_eventname = (Object)(_eventName);
_callback = _callBack;
return "";
}
public String  _insertat(int _index,Object _value) throws Exception{
int _left = 0;
int _top = 0;
float _perc = 0;
int _acturow = 0;
_titem _i = null;
_titem _item = null;
int _i3 = 0;
int _myscrollpos = 0;
if (_index==_listitems.getSize()) { 
// appending: place the item in the next cell of the grid
_itemsize = (int) ((_sv.getWidth()/(double)_rowcount)-(_divider+_divider/(double)_rowcount));
_acturow = (int) (_index/(double)_rowcount);
// fraction of the row already filled
_perc = (float) (_index/(double)_rowcount-_acturow);
_left = 0;
if (_righttoleft==__c.True) { 
// Right to left mirrors the column: column c becomes _rowcount-1-c.
_left = (int) (_rowcount+(__c.Floor(_perc*_rowcount)+1)*-1);
 }else {
// This reduces to column floor(_perc*_rowcount); index 3 at 3 per row gives row 1, column 0.
_left = (int) (_rowcount+(__c.Floor(_perc*_rowcount)+1)*1-(_rowcount+1));
 };
_top = (int) ((_index/(double)_rowcount)+1-1);
// A divider precedes every cell: index 3 with cell 97 and divider 2 gets left 0*97+1*2 = 2 and top
// 1*97+2*2 = 101.
_left = (int) ((_left*_itemsize)+((_left+1)*_divider));
_top = (int) (((_top*_itemsize)+((_top+1)*_divider)));
_item = new _titem();
_item.Initialize();
_item.Left = _left;
_item.Top = _top;
_item.Height = _itemsize;
_item.Value = _value;
_listitems.Add((Object)(_item));
// The content ends one divider below the new cell: 97+101+2 = 200.
_sv.getPanel().setHeight((int) (_itemsize+_top+_divider));
 }else {
_myscrollpos = (int) (_sv.getPanel().getHeight()-_sv.getScrollPosition());
_unloadallpanels();
// a new cell at the end of the grid; the values from _index on move one cell forward
_insertat(_listitems.getSize(),_value);
_i = new _titem();
_i3 = 0;
{
// From the end down, each value is read before it is overwritten: inserting X at 1 into [A,B,C]
// gives [A,B,C,X], then [A,B,B,C], then [A,X,B,C]; positions stay put.
final int step71 = -1;
final int limit71 = (int) (_index+1);
_i3 = (int) (_listitems.getSize()-1) ;
for (;_i3 >= limit71 ;_i3 = _i3 + step71 ) {
_i = (_titem)(_listitems.Get(_i3));
_i.Value = ((_titem)(_listitems.Get((int) (_i3-1)))).Value;
_listitems.Set(_i3,(Object)(_i));
 }
};
_item = new _titem();
_item = (_titem)(_listitems.Get(_index));
_item.Value = _value;
_listitems.Set(_index,(Object)(_item));
// keep the same distance from the bottom
_sv.setScrollPosition((int) (_sv.getPanel().getHeight()-_myscrollpos));
if (_listitems.getSize()==1) { 
_sv.getPanel().setHeight(_sv.getPanel().getHeight());};
 };
return "";
}
public boolean  _ispanelloaded(int _index) throws Exception{
return (_index<_listitems.getSize()?((_titem)(_listitems.Get(_index))).PanelLoaded:__c.False);
}
/**
 * Called with the clicked view's tag, its item index; if the callback has <event>_ItemClick, that
 * sub gets the index and the item's value.
 */
public boolean  _item_clicked(Object _tag) throws Exception{
_titem _item = null;
if (__c.SubExists(ba,_callback,BA.ObjectToString(_eventname)+"_ItemClick")) { 
_item = new _titem();
_item = (_titem)(_listitems.Get((int)(BA.ObjectToNumber(_tag))));
__c.CallSubNew3(ba,_callback,BA.ObjectToString(_eventname)+"_ItemClick",_tag,_item.Value);
 };
return __c.True;
}
public boolean  _item_longclicked(Object _tag) throws Exception{
_titem _item = null;
if (__c.SubExists(ba,_callback,BA.ObjectToString(_eventname)+"_ItemLongClick")) { 
_item = new _titem();
_item = (_titem)(_listitems.Get((int)(BA.ObjectToNumber(_tag))));
__c.CallSubNew3(ba,_callback,BA.ObjectToString(_eventname)+"_ItemLongClick",_tag,_item.Value);
 };
return __c.True;
}
/**
 * Adds the caller's panel as a square of side Height at the item's cell, tagged with the index and
 * wired to the click handlers; for an item already loaded the panel is ignored.
 */
public String  _loadpanel(anywheresoftware.b4a.objects.PanelWrapper _basep,int _index) throws Exception{
_titem _item = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_item = new _titem();
_item = (_titem)(_listitems.Get(_index));
if (_item.PanelLoaded==__c.False) { 
_item.PanelLoaded = __c.True;
_basep.setTag((Object)(_index));
_sv.getPanel().AddView((android.view.View)(_basep.getObject()),_item.Left,_item.Top,_item.Height,_item.Height);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_basep.getObject());
_r.SetOnClickListener(ba,"Item_Clicked");
_r.SetOnLongClickListener(ba,"Item_LongClicked");
_listitems.Set(_index,(Object)(_item));
 };
return "";
}
public String  _newitem(Object _value) throws Exception{
_insertat(_listitems.getSize(),_value);
return "";
}
/**
 * -2 never equals a scanned first index, so the call below reloads around the current position
 * without any scrolling.
 */
public String  _refresh() throws Exception{
_lastfi = (int) (-2);
_sv_scrollchanged(_sv.getScrollPosition());
return "";
}
public String  _refreshlist() throws Exception{
_refresh();
return "";
}
/**
 * Like _refresh, but the reload runs only after Sleep(0) yields and this sub is resumed in state
 * 2.
 */
public void  _reload() throws Exception{
ResumableSub_Reload rsub = new ResumableSub_Reload(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Reload extends BA.ResumableSub {
public ResumableSub_Reload(ui.zgridview.zgridview parent) {
this.parent = parent;
}
ui.zgridview.zgridview parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._lastfi = (int) (-2);
// wait one cycle before reloading the visible panels
parent.__c.Sleep(ba,this,(int) (0));
this.state = 2;
return;
case 2:
this.state = 1;
parent._sv_scrollchanged(parent._sv.getScrollPosition());
break;

case 1:
this.state = -1;
break;
}
}
}
}
public String  _removeall() throws Exception{
int _v = 0;
{
final int step119 = -1;
final int limit119 = (int) (0);
_v = (int) (_sv.getPanel().getNumberOfViews()-1) ;
for (;_v >= limit119 ;_v = _v + step119 ) {
_sv.getPanel().RemoveViewAt(_v);
 }
};
return "";
}
public String  _removeat(int _index) throws Exception{
_titem _item = null;
_titem _item2 = null;
_titem _item3 = null;
int _k = 0;
int _myrow = 0;
// The views are tagged with item indexes, which the removal shifts, so all are dropped.
_unloadallpanels();
_item = new _titem();
_item2 = new _titem();
_item = (_titem)(_listitems.Get(_index));
// shift the position of every following item one cell back
{
final int step136 = -1;
final int limit136 = (int) (_index+1);
_k = (int) (_listitems.getSize()-1) ;
for (;_k >= limit136 ;_k = _k + step136 ) {
_item2 = (_titem)(_listitems.Get(_k));
_item3 = (_titem)(_listitems.Get((int) (_k-1)));
_item2.Top = _item3.Top;
_item2.Left = _item3.Left;
 }
};
// Rows are counted from the size before removal: 7 items at 3 per row give (7+1)/3 = 2, so height
// 2*(97+2)+2 = 200 for the 6 left.
_myrow = (int) ((_listitems.getSize()+1)/(double)_rowcount);
_sv.getPanel().setHeight((int) (((_item.Height+_divider)*_myrow)+_divider));
_listitems.RemoveAt(_index);
_refresh();
return "";
}
/**
 * Gives the thumb a plain color drawable through the view's private mScrollCache.scrollBar fields;
 * any exception is kept with setLastException and the call returns normally.
 */
public String  _setscrollbarcolor(int _color) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
try {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _sv.getObject();
_r.Target = _r.GetField("mScrollCache");
_r.Target = _r.GetField("scrollBar");
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize(_color,__c.DipToCurrent((int) (0)));
_r.RunMethod4("setVerticalThumbDrawable",new Object[]{(Object)(_c.getObject())},new String[]{"android.graphics.drawable.Drawable"});
 } 
       catch (Exception e) {
			ba.setLastException(e); };
return "";
}
/**
 * Only the stored value changes; a panel already loaded for the item is left untouched.
 */
public String  _setvalue(int _index,Object _value) throws Exception{
_titem _item = null;
_item = new _titem();
_item = (_titem)(_listitems.Get(_index));
_item.Value = _value;
_listitems.Set(_index,(Object)(_item));
return "";
}
public int  _size() throws Exception{
return _listitems.getSize();
}
/**
 * Visible means Top strictly between position and position plus the view height; if no item
 * qualifies both indexes stay 0, and nothing happens unless the first index differs from _lastfi.
 */
public String  _sv_scrollchanged(int _position) throws Exception{
int _visibletop = 0;
_titem _i = null;
int _firstvis = 0;
int _lastvis = 0;
int _maxrow = 0;
int _i2 = 0;
int _i3 = 0;
int _v = 0;
_visibletop = (int) (_position+_sv.getHeight());
_i = new _titem();
_firstvis = 0;
_lastvis = 0;
{
final int step191 = 1;
final int limit191 = (int) (_listitems.getSize()-1);
_i2 = (int) (0) ;
for (;_i2 <= limit191 ;_i2 = _i2 + step191 ) {
_i = (_titem)(_listitems.Get(_i2));
if (_i.Top>_position && _i.Top<_visibletop) { 
if (_firstvis==0) { 
_firstvis = _i2;};
_lastvis = _i2;
 };
 }
};
if (_firstvis!=_lastfi) { 
_lastfi = _firstvis;
// number of items kept loaded above and below the visible ones
_maxrow = (int) (_rowcount*_offscreenrows);
{
// Backwards, because _unloadpanel removes by position; with first 20, last 28 and margin 15, tags
// 5 to 43 survive when the list is long enough.
final int step199 = -1;
final int limit199 = (int) (0);
_v = (int) (_sv.getPanel().getNumberOfViews()-1) ;
for (;_v >= limit199 ;_v = _v + step199 ) {
if (BA.ObjectToNumber(_sv.getPanel().GetView(_v).getTag())<__c.Max(0,_firstvis-_maxrow) || BA.ObjectToNumber(_sv.getPanel().GetView(_v).getTag())>__c.Min(_lastvis+_maxrow,_listitems.getSize()-1)) { 
_unloadpanel(_v);
 };
 }
};
{
// The event gets only the item index, and fires just for items without a loaded view.
final int step206 = 1;
final int limit206 = (int) (__c.Min(_lastvis+_maxrow,_listitems.getSize()-1));
_i3 = (int) (__c.Max(0,_firstvis-_maxrow)) ;
for (;_i3 <= limit206 ;_i3 = _i3 + step206 ) {
if (((_titem)(_listitems.Get(_i3))).PanelLoaded==__c.False && __c.SubExists(ba,_callback,BA.ObjectToString(_eventname)+"_PanelRequested")) { 
__c.CallSubNew2(ba,_callback,BA.ObjectToString(_eventname)+"_PanelRequested",(Object)(_i3));
 };
 }
};
 };
return "";
}
public String  _unloadallpanels() throws Exception{
int _v = 0;
{
final int step173 = -1;
final int limit173 = (int) (0);
_v = (int) (_sv.getPanel().getNumberOfViews()-1) ;
for (;_v >= limit173 ;_v = _v + step173 ) {
_unloadpanel(_v);
 }
};
return "";
}
/**
 * Takes a view position in the scroll panel, not an item index; views whose item is not flagged
 * loaded stay.
 */
public String  _unloadpanel(int _index) throws Exception{
int _myindex = 0;
_titem _item = null;
// the view's tag holds the index of its item
_myindex = (int) (BA.ObjectToNumber(_sv.getPanel().GetView(_index).getTag()));
_item = new _titem();
_item = (_titem)(_listitems.Get(_myindex));
if (_item.PanelLoaded) { 
_sv.getPanel().RemoveViewAt(_index);
_item.PanelLoaded = __c.False;
_listitems.Set(_myindex,(Object)(_item));
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * One item: the top-left corner of its cell in pixels, the cell side in Height, whether a view is
 * loaded for it, and the caller's value.
 */
public static class _titem{
public boolean IsInitialized;
public int Left;
public int Top;
public int Height;
public boolean PanelLoaded;
public Object Value;
public int OldColor;
public float OldY;
public void Initialize() {
IsInitialized = true;
Left = 0;
Top = 0;
Height = 0;
PanelLoaded = false;
Value = new Object();
OldColor = 0;
OldY = 0f;
}
@Override
		public String toString() {
			   return BA.TypeToString(this, false);
		   }}
}
