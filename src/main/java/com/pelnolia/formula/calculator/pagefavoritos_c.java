/*
 * Runs a favorites page that lists saved formulas from the table tabla_favoritos and lets the user
 * star, reorder, delete or reuse them. When the page is created it loads its layout and sizes its
 * views, each time it appears it rebuilds the list from the database, and when it disappears it
 * clears the list. The rebuild puts each row's ID, along with either its star flag or its row
 * index, into the tags of that row's buttons. The button handlers read those tags back, update the
 * table and rebuild the list. Every query goes through the connection module's shared SQL object,
 * and each query that opens a result set first closes the shared cursor connection._mycur and then
 * reassigns it.
 */
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagefavoritos_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub name to Method cache, shared by every instance of this class; the first instance to
 * initialize fills it and later instances reuse it.
 */
private static HashMap<String, Method> htSubs;

/**
 * Builds this instance's BA context once, then runs _class_globals so every view field holds a
 * fresh wrapper before the layout is loaded into it.
 */
private void innerInitialize(BA ba) throws Exception {
	if (this.ba == null) {
		this.ba = new BA(ba, this, htSubs, "com.pelnolia.formula.calculator.pagefavoritos_c");
		if (htSubs == null) {
			this.ba.loadHtSubs(this.getClass());
			htSubs = this.ba.htSubs;
		}
	}
	// In shell mode _class_globals is called by reflection; otherwise it is raised as an event
	// through BA.
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		this.getClass().getMethod("_class_globals", com.pelnolia.formula.calculator.pagefavoritos_c.class).invoke(this, new Object[] {null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}

/**
 * State machine for the per-item delete handler: state 0 opens the dialog and returns, state 5
 * receives the answer, state 1 branches on it, state 3 deletes, and state 4 or -1 ends the run.
 */
public static class ResumableSub_btnFavoritosBorrar_Click extends BA.ResumableSub {
public ResumableSub_btnFavoritosBorrar_Click(com.pelnolia.formula.calculator.pagefavoritos_c parent) {
this.parent = parent;
}
com.pelnolia.formula.calculator.pagefavoritos_c parent;
/**
 * Kept as a field so the button reference survives the return from resume while the dialog is
 * open.
 */
anywheresoftware.b4a.objects.B4XViewWrapper _button = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// the pressed button is taken before the dialog, its tag holds the record ID
_button = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent.__c.Sender(ba));
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Delete record?")),BA.ObjectToCharSequence(parent._main._loc._localize("ATTENTION")),parent._main._loc._localize("Yes"),"",parent._main._loc._localize("No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) parent.__c.Null),ba,false);
// WaitFor registers this object to be resumed on msgbox_result; setting state 5 before returning
// makes the next resume read the answer.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// The dialog answer arrives as the first element of the result array.
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only POSITIVE, the button labelled Yes, goes on to state 3; any other answer skips straight to
// state 4 and changes nothing.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
connection._mysql.ExecNonQuery("DELETE FROM tabla_favoritos WHERE ID="+BA.ObjectToString(_button.getTag()));
// Rebuilds the list so the deleted item disappears and the remaining buttons get fresh row indexes
// in their tags.
parent._rutina_mostrarfavoritos();
 if (true) break;

case 4:
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-act state machine as the per-item delete, except that a Yes answer empties the
 * whole table.
 */
public static class ResumableSub_btnMenuBorrar_Click extends BA.ResumableSub {
public ResumableSub_btnMenuBorrar_Click(com.pelnolia.formula.calculator.pagefavoritos_c parent) {
this.parent = parent;
}
com.pelnolia.formula.calculator.pagefavoritos_c parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Are you sure you want to delete all records?")),BA.ObjectToCharSequence(parent._main._loc._localize("ATTENTION")),parent._main._loc._localize("Yes"),"",parent._main._loc._localize("No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) parent.__c.Null),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// With no WHERE clause every favorite is removed, so the rebuild that follows shows the empty-list
// message.
connection._mysql.ExecNonQuery("DELETE FROM tabla_favoritos");
parent._rutina_mostrarfavoritos();
 if (true) break;

case 4:
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
       
	/**
	 * Common keywords object that supplies the Sender, dialogs, WaitFor and DialogResponse used by
	 * the resumable subs.
	 */
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	/**
	 * Label and button fields from here to _btnfavoritosestrella are rebound to a new item's views
	 * each time the item layout is loaded, so after a rebuild they refer to the last item.
	 */
	public anywheresoftware.b4a.objects.B4XViewWrapper _panelitemfavoritos = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblfavoritosfecha = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblfavoritosdesc = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lblfavoritosformula = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _btnfavoritosborrar = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _btnfavoritosestrella = null;
	/**
	 * String helper used to split button tags and list values at the dash.
	 */
	public b4a.StringFunctions2.stringfunctions2 _sf = null;
	/**
	 * Custom list view holding one 120dip panel per favorite, with "ID-formulaID" as each item's
	 * value.
	 */
	public b4a.example3.customlistview _listviewfavoritos = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _panelads = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopagina = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuborrar = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuatras = null;
	public int _filastotales = 0;
	/**
	 * The up and down buttons are also rebound per item; each carries "ID-rowIndex" in its tag.
	 */
	public anywheresoftware.b4a.objects.B4XViewWrapper _btnfavoritosposicion = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _btnfavoritosarriba = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _btnfavoritosabajo = null;
	public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
	public b4a.example.dateutils _dateutils = null;
	public com.pelnolia.formula.calculator.main _main = null;
	public com.pelnolia.formula.calculator.connection _connection = null;
	public com.pelnolia.formula.calculator.dbutils _dbutils = null;
	public com.pelnolia.formula.calculator.guardarconf _guardarconf = null;
	public com.pelnolia.formula.calculator.imagedownloader _imagedownloader = null;
	public com.pelnolia.formula.calculator.starter _starter = null;
	public com.pelnolia.formula.calculator.b4xpages _b4xpages = null;
	public com.pelnolia.formula.calculator.b4xcollections _b4xcollections = null;
	public com.pelnolia.formula.calculator.httputils2service _httputils2service = null;
	public com.pelnolia.formula.calculator.xuiviewsutils _xuiviewsutils = null;
/**
 * Rebuilds the list on every appearance so changes made elsewhere, or before the page was last
 * closed, show up.
 */
public String  _b4xpage_appear() throws Exception{
_rutina_mostrarfavoritos();
return "";
}
/**
 * Root must be stored and the string helper initialized before the layout loads and before the
 * first rebuild parses tags.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_sf._initialize(ba);
_root.LoadLayout("layoutFavoritos",ba);
// Localizes the texts of all views the layout just added under root.
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root1.getObject())));
_rutina_inicializar_layout();
return "";
}
/**
 * Any exception from the ad calls is caught and logged so the list is still cleared when the page
 * is left.
 */
public String  _b4xpage_disappear() throws Exception{
try {
if (_b4xpages._mainpage(ba)._mostrarads) { 
// a full screen ad is shown when leaving the page, if one is loaded
if (_b4xpages._mainpage(ba)._iad.getReady()) { 
_b4xpages._mainpage(ba)._iad.Show(ba);
 }
else {
anywheresoftware.b4a.keywords.Common.LogImpl("315990791","no ad is available",0);
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("315990795",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Drops every item panel; the next appearance rebuilds them from the table.
_listviewfavoritos._clear();
return "";
}
/**
 * Moves the chosen favorite one place down by rewriting posicion for every row as its current row
 * index, with the chosen row and the one below it swapped.
 */
public String  _btnfavoritosabajo_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _button = null;
String _id = "";
String _pos = "";
int _i = 0;
int _nuevaposicion = 0;
_button = new anywheresoftware.b4a.objects.B4XViewWrapper();
_button = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
// the tag is "ID-position"
_id = _sf._left(BA.ObjectToString(_button.getTag()),_sf._at(BA.ObjectToString(_button.getTag()),"-"));
// Length of the position part is the tag length minus the ID length minus one for the dash; for
// tag "12-3" with ID "12" that is 4-2-1=1 character, "3".
_pos = _sf._right(BA.ObjectToString(_button.getTag()),_sf._len(BA.ObjectToString(_button.getTag()))-_sf._len(_id)-1);
// Parses the position and writes it back in the number text form that NumberToString(_i) produces
// in the comparison below.
_pos = BA.NumberToString(_sf._val(_pos));
if (connection._mycur.IsInitialized()) { connection._mycur.Close(); };
// This query must use the same ORDER BY as the display query, so that row index i here is the same
// index stored in the tag.
connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT ID FROM tabla_favoritos ORDER BY estrella DESC, posicion ASC, usos DESC, fecha DESC"));
{
final int step10 = 1;
final int limit10 = (int) (connection._mycur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
connection._mycur.setPosition(_i);
// swap the selected row with the one below it
if ((_pos).equals(BA.NumberToString(_i))) { 
_nuevaposicion = (int) (_i+1);
 }else if((double)(Double.parseDouble(_pos))+1==_i) { 
_nuevaposicion = (int) (_i-1);
 }else {
// If the chosen row is the last one it gets n and has no partner, so the order stays the same.
_nuevaposicion = _i;
 };
connection._mysql.ExecNonQuery("UPDATE tabla_favoritos SET posicion='"+BA.NumberToString(_nuevaposicion)+"' WHERE ID='"+connection._mycur.GetString("ID")+"'");
 }
};
_rutina_mostrarfavoritos();
return "";
}
/**
 * Moves the chosen favorite one place up; the tag parsing and full posicion rewrite work the same
 * way as the down handler.
 */
public String  _btnfavoritosarriba_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _button = null;
String _id = "";
String _pos = "";
int _i = 0;
int _nuevaposicion = 0;
_button = new anywheresoftware.b4a.objects.B4XViewWrapper();
_button = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
// the tag is "ID-position"
_id = _sf._left(BA.ObjectToString(_button.getTag()),_sf._at(BA.ObjectToString(_button.getTag()),"-"));
_pos = _sf._right(BA.ObjectToString(_button.getTag()),_sf._len(BA.ObjectToString(_button.getTag()))-_sf._len(_id)-1);
_pos = BA.NumberToString(_sf._val(_pos));
if (connection._mycur.IsInitialized()) { connection._mycur.Close(); };
connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT ID FROM tabla_favoritos ORDER BY estrella DESC, posicion ASC, usos DESC, fecha DESC"));
{
final int step11 = 1;
final int limit11 = (int) (connection._mycur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
connection._mycur.setPosition(_i);
// swap the selected row with the one above it
if ((double)(Double.parseDouble(_pos))-1==_i) { 
_nuevaposicion = (int) (_i+1);
 }else if((_pos).equals(BA.NumberToString(_i))) { 
_nuevaposicion = (int) (_i-1);
 }else {
_nuevaposicion = _i;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("316384024",connection._mycur.GetString("ID"),0);
connection._mysql.ExecNonQuery("UPDATE tabla_favoritos SET posicion='"+BA.NumberToString(_nuevaposicion)+"' WHERE ID='"+connection._mycur.GetString("ID")+"'");
 }
};
_rutina_mostrarfavoritos();
return "";
}
/**
 * Starts the confirm-and-delete state machine; the handler returns as soon as the dialog is shown.
 */
public void  _btnfavoritosborrar_click() throws Exception{
ResumableSub_btnFavoritosBorrar_Click rsub = new ResumableSub_btnFavoritosBorrar_Click(this);
rsub.resume(ba, null);
}
/**
 * Flips the star flag of the pressed item between "0" and "1"; the rebuild then sorts starred rows
 * first because of estrella DESC.
 */
public String  _btnfavoritosestrella_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _button = null;
String _id = "";
String _estrella = "";
_button = new anywheresoftware.b4a.objects.B4XViewWrapper();
_button = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
// the tag is "ID-star"
_id = _sf._left(BA.ObjectToString(_button.getTag()),_sf._at(BA.ObjectToString(_button.getTag()),"-"));
_estrella = _sf._right(BA.ObjectToString(_button.getTag()),_sf._len(BA.ObjectToString(_button.getTag()))-_sf._len(_id)-1);
// Any value other than "0" counts as starred and is reset to "0".
if ((_estrella).equals("0")) { 
_estrella = "1";
 }else {
_estrella = "0";
 };
connection._mysql.ExecNonQuery("UPDATE tabla_favoritos SET estrella='"+_estrella+"' WHERE ID='"+_id+"'");
_rutina_mostrarfavoritos();
return "";
}
public String  _btnmenuatras_click() throws Exception{
// Closes this page through the page manager, which ends with the disappear handler clearing the
// list.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageFavoritos"));
return "";
}
public void  _btnmenuborrar_click() throws Exception{
ResumableSub_btnMenuBorrar_Click rsub = new ResumableSub_btnMenuBorrar_Click(this);
rsub.resume(ba, null);
}
/**
 * Gives every view field a new, uninitialized wrapper; the layout loads later bind them to real
 * views.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_panelitemfavoritos = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblfavoritosfecha = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblfavoritosdesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblfavoritosformula = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnfavoritosborrar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnfavoritosestrella = new anywheresoftware.b4a.objects.B4XViewWrapper();
_sf = new b4a.StringFunctions2.stringfunctions2();
_listviewfavoritos = new b4a.example3.customlistview();
_panelads = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuborrar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuatras = new anywheresoftware.b4a.objects.B4XViewWrapper();
_filastotales = 0;
_btnfavoritosposicion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnfavoritosarriba = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnfavoritosabajo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Initialization entry point; it returns this instance so the caller can keep it.
 */
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Sends the clicked favorite to the main page's input and counts one more use of it.
 */
public String  _listviewfavoritos_itemclick(int _index,Object _value) throws Exception{
String _id = "";
String _txtfuncion = "";
int _valor = 0;
// the value is "ID-formulaID"
_id = _sf._left(BA.ObjectToString(_value),_sf._at(BA.ObjectToString(_value),"-"));
// The page is closed and the main page cleared before the text is set, so the formula replaces any
// earlier input.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageFavoritos"));
_b4xpages._mainpage(ba)._btnclearall_click();
_txtfuncion = connection._mysql.ExecQuerySingleResult("SELECT descripcion FROM tabla_favoritos WHERE ID='"+_id+"'");
// A null description gives just the formula; otherwise, for example, description "Area" and
// formula "pi*r^2" give "[Area]:pi*r^2".
if (_txtfuncion==null) { 
_b4xpages._mainpage(ba)._txtfuncion.setText(BA.ObjectToCharSequence(connection._mysql.ExecQuerySingleResult("SELECT formula FROM tabla_favoritos WHERE ID='"+_id+"'")));
 }else {
_b4xpages._mainpage(ba)._txtfuncion.setText(BA.ObjectToCharSequence("["+_txtfuncion+"]:"+connection._mysql.ExecQuerySingleResult("SELECT formula FROM tabla_favoritos WHERE ID='"+_id+"'")));
 };
// usos is read as text, parsed and incremented; for example "4" is stored back as "5".
_valor = (int) (Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT usos FROM tabla_favoritos WHERE ID='"+_id+"'"))+1);
connection._mysql.ExecNonQuery("UPDATE tabla_favoritos SET usos='"+BA.NumberToString(_valor)+"' WHERE ID='"+_id+"'");
// Stores "ID-formulaID" in the main page input's tag before its equals handler runs.
_b4xpages._mainpage(ba)._txtfuncion.setTag(_value);
_b4xpages._mainpage(ba)._btnigual_click();
return "";
}
/**
 * Builds an adaptive banner from the main page's size map, using the key "native" for the ad size
 * and the keys "width" and "height" for the view bounds.
 */
public String  _loadads() throws Exception{
anywheresoftware.b4a.objects.collections.Map _adsize = null;
_adsize = new anywheresoftware.b4a.objects.collections.Map();
_adsize = _b4xpages._mainpage(ba)._ads._getadaptiveadsize();
// The banner raises its events with the BannerAd prefix and takes the unit ID from the main page.
_bannerad.Initialize2(ba,"BannerAd",_b4xpages._mainpage(ba)._banneradid,_adsize.Get((Object)("native")));
_panelads.AddView(_bannerad.getObject(),(int) (0),(int) (0),(int) (BA.ObjectToNumber(_adsize.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adsize.Get((Object)("height")))));
_bannerad.LoadAd();
return "";
}
/**
 * Empty; each resumable sub reads the dialog answer through its own WaitFor on msgbox_result.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Lays out the page in order: the menu bar, then the ad panel under it, then the list filling the
 * rest of the screen height.
 */
public String  _rutina_inicializar_layout() throws Exception{
// The menu panel starts 2dip off screen and is 4dip wider than the screen, so its edges reach 2dip
// past each side.
_panelmenu.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelmenu.setTop((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelmenu.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_panelmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnmenuborrar.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
_btnmenuatras.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
// The title takes the width left between the back button and the delete button.
_lbltitulopagina.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()-_btnmenuborrar.getWidth()));
_btnmenuborrar.setTop((int) (0));
_btnmenuatras.setTop((int) (0));
// The ad panel overlaps the menu by the same 2dip offset, and its height comes from the main page
// whether or not ads are loaded.
_panelads.setTop((int) (_panelmenu.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelads.setHeight(_b4xpages._mainpage(ba)._iheight);
if (_b4xpages._mainpage(ba)._mostrarads) { 
_loadads();
 };
// Both the list's base and its scroll view get the same height so that scrolling covers the whole
// visible area below the ads.
_listviewfavoritos._getbase().setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_panelads.getTop()-_panelads.getHeight()));
_listviewfavoritos._sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_panelads.getTop()-_panelads.getHeight()));
_listviewfavoritos._getbase().setTop((int) (_panelads.getTop()+_panelads.getHeight()));
return "";
}
/**
 * Clears the list, then adds one item per table row in the shared sort order: starred rows first,
 * then by posicion, more uses, and newer date.
 */
public String  _rutina_mostrarfavoritos() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
int _i = 0;
_listviewfavoritos._clear();
if (connection._mycur.IsInitialized()) { connection._mycur.Close(); };
connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_favoritos ORDER BY estrella DESC, posicion ASC, usos DESC, fecha DESC"));
// For an empty table the message is shown and the list is left empty; no item or tag is created.
if (connection._mycur.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_main._loc._localize("There are no formulas saved in Favorites")),BA.ObjectToCharSequence(""),ba);
return "";
 };
{
final int step27 = 1;
final int limit27 = (int) (connection._mycur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
connection._mycur.setPosition(_i);
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Each row gets a new panel that is full width and 120dip tall.
_base = _xui.CreatePanel(ba,"");
_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
// loading the item layout rebinds the label and button fields to this item's views
_base.LoadLayout("layoutContFavoritos",ba);
_lblfavoritosfecha.setText(BA.ObjectToCharSequence(connection._mycur.GetString("fecha")+" #uses: "+connection._mycur.GetString("usos")));
// When there is no description the label keeps the text it has in the layout.
if (connection._mycur.GetString("descripcion")!= null) { 
_lblfavoritosdesc.setText(BA.ObjectToCharSequence(connection._mycur.GetString("descripcion")));
 };
_lblfavoritosformula.setText(BA.ObjectToCharSequence(connection._mycur.GetString("formula")));
// The star button's character and colour show whether estrella is "0".
if ((connection._mycur.GetString("estrella")).equals("0")) { 
_btnfavoritosestrella.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf006))));
_btnfavoritosestrella.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_btnfavoritosestrella.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf005))));
_btnfavoritosestrella.setTextColor(_xui.Color_RGB((int) (228),(int) (59),(int) (0)));
 };
// The item value "ID-formulaID" is what the item click handler splits.
_listviewfavoritos._add(_base,BA.ObjectToString(connection._mycur.GetString("ID")+"-"+connection._mycur.GetString("formulaID")));
// Tags are set after the layout load, so each button carries its own row's ID; the up and down
// tags store the row index i, not the stored posicion.
_btnfavoritosestrella.setTag((Object)(connection._mycur.GetString("ID")+"-"+connection._mycur.GetString("estrella")));
_btnfavoritosabajo.setTag((Object)(connection._mycur.GetString("ID")+"-"+BA.NumberToString(_i)));
_btnfavoritosarriba.setTag((Object)(connection._mycur.GetString("ID")+"-"+BA.NumberToString(_i)));
_btnfavoritosborrar.setTag((Object)(connection._mycur.GetString("ID")));
 }
};
return "";
}
/**
 * Sets the sender before dispatching so that Sender(ba) inside the sub returns the calling view.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
