/*
 * Runs a page that browses and searches a local SQLite table of formulas and refreshes that table
 * from a web server. When the page appears it does one of two things: it downloads changed
 * records, whose JSON array replaces tabla_formulas before the area list is rebuilt, or it reopens
 * the formula dialog that was last left open. Item clicks walk down four levels (area, category,
 * subcategory, formula), and each query fills the next list and moves the headings below it. The
 * search button offers a list of every formula. Choosing a formula opens a dialog that can load it
 * into the main page calculator or copy it into tabla_favoritos. All queries share the cursor held
 * in the connection module, so each query replaces the previous one, and code that reads the
 * cursor after a wait runs its query again.
 */
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so the two event handlers listed in callSub can be reached by name.
 */
public class pagebd_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. The sub lookup table is built by reflection on the first
     * initialize and reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA context is created only on the first call, so a repeated initialize keeps the same
     * context. The globals reset below still runs again on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.formula.calculator.pagebd_c");
            if (htSubs == null) {
                // Only the first instance loads the sub table. Its result is copied into the
                // static field for later instances.
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event.
        // Either way the fields listed in _class_globals are reset.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", pagebd_c.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Page root view. It is set in _b4xpage_created and used as the parent of the search dialog and of
 * the formula dialog when it is opened from this page.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenubuscar = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuatras = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelads = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listaarea = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listacategorias = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listasubcategorias = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listaformulas = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblarea = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblcategoria = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblsubcategoria = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblformula = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltituloformula = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbldescripcion = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgformula = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblweb = null;
public b4a.example3.customlistview _clvformula = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btncargarformula = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnformulafavoritos = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btncancelarformula = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
/**
 * Name given to the download job and matched in _jobdone to choose the handler. _class_globals
 * sets it to jsonCategorias.
 */
public String _jsoncategorias = "";
public b4a.StringFunctions2.stringfunctions2 _sf = null;
/**
 * Formula id to reopen when the page reappears. 0 means none, and in that case appearing starts a
 * fresh download instead.
 */
public int _idformularespaldo = 0;
public b4a.example.dateutils _dateutils = null;
public com.pelnolia.formula.calculator.main _main = null;
/**
 * Holds the SQL connection and the single cursor _mycur, which every query on this page
 * overwrites.
 */
public com.pelnolia.formula.calculator.connection _connection = null;
public com.pelnolia.formula.calculator.dbutils _dbutils = null;
public com.pelnolia.formula.calculator.guardarconf _guardarconf = null;
public com.pelnolia.formula.calculator.imagedownloader _imagedownloader = null;
public com.pelnolia.formula.calculator.starter _starter = null;
public com.pelnolia.formula.calculator.b4xpages _b4xpages = null;
public com.pelnolia.formula.calculator.b4xcollections _b4xcollections = null;
public com.pelnolia.formula.calculator.httputils2service _httputils2service = null;
public com.pelnolia.formula.calculator.xuiviewsutils _xuiviewsutils = null;
public String  _b4xpage_appear() throws Exception{
// reopen the formula that was showing when the page was left, otherwise refresh the database
if (_idformularespaldo==0) { 
// The download's answer arrives later in _jobdone, which rebuilds the area list.
_rutina_ejecutarjson();
 }else {
// False selects the three-button dialog (load, favourites, cancel) and attaches it to this page's
// root.
_rutina_mostrarpanelmodal(_idformularespaldo,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The layout must load before _rutina_inicializar_layout, because that routine positions the views
 * the layout provides.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("layoutBD",ba);
_rutina_inicializar_layout();
_sf._initialize(ba);
// Starting at 0 makes the first appearance download the database rather than reopen a dialog.
_idformularespaldo = (int) (0);
// The root is rewrapped as a PanelWrapper because that is the type _localizelayout takes.
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
return "";
}
/**
 * On leaving the page, shows the main page's _iad ad when ads are enabled and the ad is ready.
 * Otherwise it only logs that none is available.
 */
public String  _b4xpage_disappear() throws Exception{
try { 
if (_b4xpages._mainpage(ba)._mostrarads) { 
if (_b4xpages._mainpage(ba)._iad.getReady()) { 
_b4xpages._mainpage(ba)._iad.Show(ba);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("316973831","no ad is available",0);
 };
 };
 } 
       catch (Exception e) {
			// Any exception from the ad calls is recorded and logged, not rethrown, so leaving the
			// page goes on regardless.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("316973835",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}

public void _complete(int _result) throws Exception{
}
public String  _btnmenuatras_click() throws Exception{
// The page is found by its registered id pageBD and closed.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageBD"));
return "";
}
public void  _btnmenubuscar_click() throws Exception{
// The search runs as a resumable sub, so this call returns at the first wait, before the user has
// chosen.
ResumableSub_btnMenuBuscar_Click rsub = new ResumableSub_btnMenuBuscar_Click(this);
rsub.resume(ba, null);
}
/**
 * Runs the search as a state machine. Each resume call loops through states until one returns to
 * wait for the dialog; resume is then called again with the dialog result.
 */
public static class ResumableSub_btnMenuBuscar_Click extends BA.ResumableSub {
public ResumableSub_btnMenuBuscar_Click(com.pelnolia.formula.calculator.pagebd_c parent) {
this.parent = parent;
}
com.pelnolia.formula.calculator.pagebd_c parent;
/**
 * Bounds and step of the loop over cursor rows. They are fields so they survive between resume
 * calls.
 */
int limit8;
int step8;
b4xdialog _dialog2 = null;
com.pelnolia.formula.calculator.b4xsearchtemplate _search = null;
anywheresoftware.b4a.objects.collections.List _lista = null;
int _icontador = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;
int _idformula = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
_dialog2 = new b4xdialog();
// The dialog is attached to this page's root so it covers this page.
_dialog2._initialize(ba,parent._root);
_search = new com.pelnolia.formula.calculator.b4xsearchtemplate();
_search._initialize(ba);
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista.Initialize();
// Every formula is listed, sorted by subcategory and then by description, so the search items are
// grouped by subcategory.
parent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._connection._mysql.ExecQuery("SELECT DISTINCT subcategoriaTrad,descripcionCorta,formulaID FROM tabla_formulas ORDER BY subcategoriaTrad,descripcionCorta"))));
if (true) break;

// States 1, 9, 3 and 10 form a for loop over rows 0 to rowCount-1. With an empty table limit8 is
// -1, so state 9 jumps straight to 4 and the search list is empty.
case 1:
this.state = 4;
step8 = 1;
limit8 = (int) (parent._connection._mycur.getRowCount()-1);
_icontador = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
parent._connection._mycur.setPosition(_icontador);
// items look like "(formulaID) subcategory - description"
_lista.Add("("+parent._connection._mycur.GetString("formulaID")+") "+parent._connection._mycur.GetString("subcategoriaTrad")+" - "+parent._connection._mycur.GetString("descripcionCorta"));
if (true) break;

case 4:
this.state = 5;
_search._setitems(_lista);
// The search dialog takes 80% of the screen in each direction. Its list label is left-aligned at
// text size 12.
_search._resize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),ba));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_search._customlistview1._designerlabel.getObject()));
_v.SetTextAlignment("CENTER","LEFT");
_v.setTextSize((float) (12));
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog2._showtemplate(_search,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel"));
// Execution pauses here. Resume is called again at state 11 with the dialog's answer in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 11;
return;
case 11:
this.state = 5;
_result = (Integer) result[0];
;
if (true) break;

case 5:
this.state = 8;
// A choice is acted on only when OK was pressed and an item is selected. Cancel or an empty
// selection ends the sub at state 8.
if (_result==parent._xui.DialogResponse_Positive && !_search._selecteditem.equals("")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_idformula = (int) (0);
// the id is the text between "(" and ")" at the start of the item
_idformula = (int) (parent._sf._val(parent._sf._mid(_search._selecteditem,(int) (1),(int) (parent._sf._at(_search._selecteditem,")")-1))));
// Opens the chosen formula in the three-button dialog, the same as a click in the formula list.
parent._rutina_mostrarpanelmodal(_idformula,anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 8:
this.state = -1;
;
if (true) break;

case 9:
this.state = 4;
// Loop test: while the counter has not passed limit8, go on to state 3, which reads that row.
if ((step8 > 0 && _icontador <= limit8) || (step8 < 0 && _icontador >= limit8)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
// Advances the counter by step8 and returns to the loop test.
_icontador = _icontador+0 + step8 ;
if (true) break;

            }
        }
    }
}
/**
 * Gives every view field a new, empty wrapper and puts the job name and the reopen id back to
 * their starting values.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenubuscar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuatras = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelads = new anywheresoftware.b4a.objects.B4XViewWrapper();
_listaarea = new anywheresoftware.b4a.objects.ListViewWrapper();
_listacategorias = new anywheresoftware.b4a.objects.ListViewWrapper();
_listasubcategorias = new anywheresoftware.b4a.objects.ListViewWrapper();
_listaformulas = new anywheresoftware.b4a.objects.ListViewWrapper();
_lblarea = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblcategoria = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblsubcategoria = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblformula = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltituloformula = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldescripcion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_imgformula = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblweb = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clvformula = new b4a.example3.customlistview();
_btncargarformula = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnformulafavoritos = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btncancelarformula = new anywheresoftware.b4a.objects.B4XViewWrapper();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_jsoncategorias = "jsonCategorias";
_sf = new b4a.StringFunctions2.stringfunctions2();
_idformularespaldo = (int) (0);
return "";
}
/**
 * Must be called before any other method, because it creates the BA context that the others pass
 * on.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Handles a finished download. On success it rebuilds tabla_formulas from the JSON array when the
 * job has this page's job name. After a success or a failed request it lists the areas from the
 * local table, but it does not do so after an exception.
 */
public String  _jobdone(com.pelnolia.formula.calculator.httpjob _job) throws Exception{
String _strjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _myrec = null;
String _sql = "";
try { 
// The progress dialog is hidden first, so it closes whichever branch follows.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_strjson = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_strjson);
anywheresoftware.b4a.keywords.Common.LogImpl("317891339","JSON OK!!!!",0);
// Only the job named by _jsoncategorias is parsed. Any other job name falls through to rebuilding
// the area list.
switch (BA.switchObjectToInt(_job._jobname,_jsoncategorias)) {
case 0: {
// An empty body leaves the table unchanged, and the area list is still rebuilt from it below.
if ((_strjson).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("317891344","JSON epmpty!!!",0);
 }else {
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
_mylist.Clear();
// A body that is not a JSON array throws here, which leads to the catch block that empties the
// table.
_mylist = _parser.NextArray();
// the downloaded list replaces the whole local table
_connection._mysql.ExecNonQuery("DELETE FROM tabla_formulas");
{
final int step34 = 1;
final int limit34 = (int) (_mylist.getSize()-1);
// An empty array still leaves the table empty. fechaBD then keeps its old value, because only
// index 0 updates it.
for (_i = (int) (0) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34))) {
_myrec = new anywheresoftware.b4a.objects.collections.Map();
_myrec = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mylist.Get(_i)));
if (_i==0) { 
// the first record carries the date of the database version
_rutina_act_tabla_conf("fechaBD",BA.ObjectToString(_myrec.Get((Object)("fechaBD"))));
// The in-memory copy is updated as well, so the next request from _rutina_ejecutarjson asks only
// for records after this date.
_b4xpages._mainpage(ba)._fechaanteriorbd /*String*/ = BA.ObjectToString(_myrec.Get((Object)("fechaBD")));
anywheresoftware.b4a.keywords.Common.LogImpl("317891368","Nueva Fecha = "+_b4xpages._mainpage(ba)._fechaanteriorbd /*String*/,0);
 };
_sql = "";
// text values have their single quotes doubled for the SQL literals
_sql = "INSERT INTO tabla_formulas(formulaID,"+"areaID,areaTrad,"+"categoriaID,categoriaTrad,"+"subcategoriaID,subcategoriaTrad,"+"descripcionCorta,formula,variables,"+"descripcionLarga,imagenFormula)"+" VALUES ("+BA.ObjectToString(_myrec.Get((Object)("formulaID")))+","+BA.ObjectToString(_myrec.Get((Object)("areaID")))+",'"+_sf._stuff(BA.ObjectToString(_myrec.Get((Object)("areaTrad"))),"''","'")+"',"+BA.ObjectToString(_myrec.Get((Object)("categoriaID")))+",'"+_sf._stuff(BA.ObjectToString(_myrec.Get((Object)("categoriaTrad"))),"''","'")+"',"+BA.ObjectToString(_myrec.Get((Object)("subcategoriaID")))+",'"+_sf._stuff(BA.ObjectToString(_myrec.Get((Object)("subcategoriaTrad"))),"''","'")+"','"+_sf._stuff(BA.ObjectToString(_myrec.Get((Object)("descripcionCorta"))),"''","'")+"','"+_sf._stuff(BA.ObjectToString(_myrec.Get((Object)("formula"))),"''","'")+"','"+_sf._stuff(BA.ObjectToString(_myrec.Get((Object)("variables"))),"''","'")+"','"+_sf._stuff(BA.ObjectToString(_myrec.Get((Object)("descripcionLarga"))),"''","'")+"','"+BA.ObjectToString(_myrec.Get((Object)("imagen")))+"');";
_connection._mysql.ExecNonQuery(_sql);
 }
};
 };
 break; }
}
;
// Runs whether or not the job was the category download, so the area list matches the table as it
// now stands.
_subrutina_leer_bd();
 }else {
// A failed request leaves the local table untouched, and its stored formulas are still listed.
anywheresoftware.b4a.keywords.Common.LogImpl("317891400",_job._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("The server does not respond, check your internet connection"),anywheresoftware.b4a.keywords.Common.True);
_subrutina_leer_bd();
 };
// The job is released on the success and failure paths, and the catch block releases it too.
_job._release();
 } 
       catch (Exception e) {
			// Any exception while parsing or inserting empties the table, including rows already
			// inserted, and stores fechaBD 0. The next _rutina_ejecutarjson therefore sends
			// MODIFIED=0. The area list is not rebuilt on this path.
			ba.setLastException(e);
_connection._mysql.ExecNonQuery("DELETE FROM tabla_formulas");
_rutina_act_tabla_conf("fechaBD","0");
_b4xpages._mainpage(ba)._fechaanteriorbd /*String*/ = "0";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error loading formula database"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("317891412",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_job._release();
 };
return "";
}
public String  _lblweb_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// The address comes from the label's tag, which the formula dialog sets to the descripcionLarga
// value. It is opened in the device browser.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.OpenBrowser(BA.ObjectToString(_lblweb.getTag()))));
anywheresoftware.b4a.keywords.Common.LogImpl("317629187","hola amigo",0);
return "";
}
/**
 * Second level: _value is the areaID stored with the clicked item, and the categories of that area
 * fill _listacategorias.
 */
public String  _listaarea_itemclick(int _position,Object _value) throws Exception{
_listacategorias.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_listacategorias.getSingleLineLayout().Label.setTextSize((float) (14));
_listacategorias.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (111),(int) (140),(int) (101)));
_listacategorias.Clear();
_connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_connection._mysql.ExecQuery("SELECT DISTINCT areaTrad,categoriaTrad,categoriaID FROM tabla_formulas WHERE areaID="+BA.ObjectToString(_value)+" ORDER BY categoriaTrad"))));
{
final int step5 = 1;
final int limit5 = (int) (_connection._mycur.getRowCount()-1);
for (int _i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_connection._mycur.setPosition(_i);
_listacategorias.AddSingleLine2(BA.ObjectToCharSequence(_connection._mycur.GetString("categoriaTrad")),_connection._mycur.GetString("categoriaID"));
// Rewritten on each row, so it ends with the last row's areaTrad after one copy of character
// 61609. With no rows it keeps its previous text.
_lblcategoria.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61609))+" "+_connection._mycur.GetString("areaTrad")));
 }
};
// Height is 31dip per row against 30dip items, so 4 categories give 124dip. The subcategory
// heading and list are then moved under it.
_listacategorias.setHeight((int) (_connection._mycur.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (31))));
_lblsubcategoria.setTop((int) (_listacategorias.getTop()+_listacategorias.getHeight()));
_listasubcategorias.setTop((int) (_lblsubcategoria.getTop()+_lblsubcategoria.getHeight()));
// The deeper headings and lists are hidden, so a previous subcategory or formula selection no
// longer shows.
_lblcategoria.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblsubcategoria.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblformula.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listacategorias.setVisible(anywheresoftware.b4a.keywords.Common.True);
_listasubcategorias.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listaformulas.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Third level: _value is a categoriaID. The subcategory and formula lists are cleared first, so
 * nothing from the previous category remains.
 */
public String  _listacategorias_itemclick(int _position,Object _value) throws Exception{
_listasubcategorias.Clear();
_listaformulas.Clear();
_lblformula.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listasubcategorias.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_listasubcategorias.getSingleLineLayout().Label.setTextSize((float) (14));
_listasubcategorias.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (111),(int) (140),(int) (101)));
_connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_connection._mysql.ExecQuery("SELECT DISTINCT categoriaTrad,subcategoriaTrad,subcategoriaID FROM tabla_formulas WHERE categoriaID="+BA.ObjectToString(_value)+" ORDER BY subcategoriaTrad"))));
{
final int step7 = 1;
final int limit7 = (int) (_connection._mycur.getRowCount()-1);
for (int _i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
_connection._mycur.setPosition(_i);
_listasubcategorias.AddSingleLine2(BA.ObjectToCharSequence(_connection._mycur.GetString("subcategoriaTrad")),_connection._mycur.GetString("subcategoriaID"));
// Two copies of character 61609 come before the category name, one more than the area heading. The
// final text is that of the last row.
_lblsubcategoria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61609)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61609)))+" "+_connection._mycur.GetString("categoriaTrad")));
 }
};
// Same sizing rule as the category list, 31dip per row. The formula heading and list are then
// placed under it.
_listasubcategorias.setHeight((int) (_connection._mycur.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (31))));
_lblformula.setTop((int) (_listasubcategorias.getTop()+_listasubcategorias.getHeight()));
_listaformulas.setTop((int) (_lblformula.getTop()+_lblformula.getHeight()));
_lblsubcategoria.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblformula.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listasubcategorias.setVisible(anywheresoftware.b4a.keywords.Common.True);
_listaformulas.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _listaformulas_itemclick(int _position,Object _value) throws Exception{
// _value is the formulaID text stored with the item. It is converted to a number and opens the
// three-button dialog.
_rutina_mostrarpanelmodal((int) (BA.ObjectToNumber(_value)),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Last level: lists the formulas of subcategoriaID _value, each shown with a leading dash, under a
 * heading with three copies of character 61609.
 */
public String  _listasubcategorias_itemclick(int _position,Object _value) throws Exception{
_listaformulas.Clear();
_lblformula.setVisible(anywheresoftware.b4a.keywords.Common.True);
_listaformulas.setVisible(anywheresoftware.b4a.keywords.Common.True);
_listaformulas.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_listaformulas.getSingleLineLayout().Label.setTextSize((float) (14));
_listaformulas.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_connection._mysql.ExecQuery("SELECT DISTINCT subcategoriaTrad,descripcionCorta,formulaID FROM tabla_formulas WHERE subcategoriaID="+BA.ObjectToString(_value)+" ORDER BY descripcionCorta ASC"))));
{
final int step6 = 1;
final int limit6 = (int) (_connection._mycur.getRowCount()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_connection._mycur.setPosition(_i);
_listaformulas.AddSingleLine2(BA.ObjectToCharSequence("- "+_connection._mycur.GetString("descripcionCorta")),_connection._mycur.GetString("formulaID"));
_lblformula.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61609)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61609)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61609)))+" "+_connection._mycur.GetString("subcategoriaTrad")));
 }
};
// Formula rows take 36dip each for 35dip items. The scroll panel then grows to end at the bottom
// of this list; for example, at density 1 a list top of 600 with 3 rows gives 708.
_listaformulas.setHeight((int) (_connection._mycur.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))));
_scrollview1.getPanel().setHeight((int) (_listaformulas.getTop()+_listaformulas.getHeight()));
_lblformula.setVisible(anywheresoftware.b4a.keywords.Common.True);
_listaformulas.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Creates the banner using the adaptive size map from the main page's _ads, whose native, width
 * and height entries set the ad size and view bounds. The banner is placed at the top-left of
 * _panelads.
 */
public String  _loadads() throws Exception{
anywheresoftware.b4a.objects.collections.Map _adsize = null;
_adsize = new anywheresoftware.b4a.objects.collections.Map();
_adsize = _b4xpages._mainpage(ba)._ads._getadaptiveadsize();
_bannerad.Initialize2(ba,"BannerAd",_b4xpages._mainpage(ba)._banneradid /*String*/ ,_adsize.Get((Object)("native")));
_panelads.AddView((android.view.View)(_bannerad.getObject()),(int) (0),(int) (0),(int) (BA.ObjectToNumber(_adsize.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adsize.Get((Object)("height")))));
_bannerad.LoadAd();
return "";
}
/**
 * Writes valor to the tabla_conf row whose item matches. If no such row exists the update changes
 * nothing.
 */
public String  _rutina_act_tabla_conf(String _atributo,String _valor) throws Exception{
_connection._mysql.ExecNonQuery("UPDATE tabla_conf SET valor='"+_valor+"' WHERE item='"+_atributo+"'");
return "";
}
/**
 * Hands a formula to the main page. This page closes, the calculator is cleared, then the text and
 * a tag of the form 0-<id> (e.g. 0-42) are set, and finally the equals handler runs.
 */
public String  _rutina_cargarformula(String _texto,String _idformula) throws Exception{
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageBD"));
_b4xpages._mainpage(ba)._btnclearall_click();
_b4xpages._mainpage(ba)._txtfuncion.setText(BA.ObjectToCharSequence(_texto));
_b4xpages._mainpage(ba)._txtfuncion.setTag((Object)("0-"+_idformula));
_b4xpages._mainpage(ba)._btnigual_click();
return "";
}
/**
 * Starts an asynchronous download. The result comes back to _jobdone because this page is the
 * job's target and the job carries the name _jsoncategorias.
 */
public String  _rutina_ejecutarjson() throws Exception{
com.pelnolia.formula.calculator.httpjob _job1 = null;
String _urljson = "";
_urljson = "";
// only records modified after the last stored database date are requested
_urljson = _main._servidor+"/json/detallesformula.php?IDIOMA="+_main._loc._getlanguage()+"&MODIFIED="+_b4xpages._mainpage(ba)._fechaanteriorbd /*String*/ ;
_job1 = new com.pelnolia.formula.calculator.httpjob();
_job1._initialize(ba,_jsoncategorias,this);
_job1._download(_urljson);
return "";
}
/**
 * Copies one formula from tabla_formulas into tabla_favoritos with a timestamp, then closes this
 * page and reports success. _idformula must match a row, because position 0 is read without
 * checking the row count.
 */
public String  _rutina_guardarafavoritos(String _idformula) throws Exception{
String _fecha = "";
String _sql = "";
_connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_connection._mysql.ExecQuery("SELECT * FROM tabla_formulas WHERE formulaID="+_idformula))));
_connection._mycur.setPosition((int) (0));
_fecha = "";
anywheresoftware.b4a.keywords.DateTime.setDateFormat("dd MMM yyyy");
_fecha = anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow());
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("hh:mm:ss");
// fecha ends up as the date and the time joined by " / ", in the form dd MMM yyyy / hh:mm:ss.
_fecha = _fecha+" / "+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow());
_sql = "";
// Column mapping: descripcionCorta goes to descripcion and descripcionLarga to enlace. Text values
// get their single quotes doubled.
_sql = "INSERT INTO tabla_favoritos(formulaID,descripcion,formula,variables,enlace,imagenformula,fecha) VALUES("+_connection._mycur.GetString("formulaID")+",'"+_sf._stuff(_connection._mycur.GetString("descripcionCorta"),"''","'")+"','"+_sf._stuff(_connection._mycur.GetString("formula"),"''","'")+"','"+_sf._stuff(_connection._mycur.GetString("variables"),"''","'")+"','"+_sf._stuff(_connection._mycur.GetString("descripcionLarga"),"''","'")+"','"+_sf._stuff(_connection._mycur.GetString("imagenFormula"),"''","'")+"','"+_fecha+"')";
_connection._mysql.ExecNonQuery(_sql);
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageBD"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_main._loc._localize("Function saved successfully")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Places the fixed parts of the page from top to bottom: the menu bar, then the ad panel, then a
 * scroll view that fills the rest of the screen.
 */
public String  _rutina_inicializar_layout() throws Exception{
// The menu bar starts 2dip past the left and top edges and is 4dip wider than the screen, so its
// borders lie outside the visible area.
_panelmenu.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelmenu.setTop((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelmenu.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_panelmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnmenuatras.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btnmenuatras.setTop((int) (0));
_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
// The title fills the space from the back button's right edge to a search-button width short of
// the screen's right edge.
_lbltitulopagina.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()-_btnmenubuscar.getWidth()));
// The ad panel overlaps the menu bar by 2dip. It takes its height from the main page even when no
// banner is loaded.
_panelads.setTop((int) (_panelmenu.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelads.setHeight(_b4xpages._mainpage(ba)._iheight /*int*/ );
if (_b4xpages._mainpage(ba)._mostrarads /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
_loadads();
 };
// Must come after the ad panel is sized, because the scroll view starts below it and reaches the
// bottom of the screen.
_scrollview1.setTop((int) (_panelads.getTop()+_panelads.getHeight()));
_scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_scrollview1.getTop()));
// The content layout is loaded into the scroll panel. Its height starts equal to the visible
// height and grows when formulas are listed.
_scrollview1.getPanel().LoadLayout("layoutContBD",ba);
_scrollview1.getPanel().setHeight(_scrollview1.getHeight());
_lblarea.setText(BA.ObjectToCharSequence(_main._loc._localize("Area")));
return "";
}
public void  _rutina_mostrarpanelmodal(int _value,boolean _mainpageactivo) throws Exception{
// The dialog runs as a resumable sub, so this call returns at the first wait, before the user
// answers.
ResumableSub_rutina_mostrarPanelModal rsub = new ResumableSub_rutina_mostrarPanelModal(this,_value,_mainpageactivo);
rsub.resume(ba, null);
}
/**
 * State machine for the formula dialog. It builds the panel from the formula row and shows it,
 * then after the answer reads the row again and acts on the chosen button.
 */
public static class ResumableSub_rutina_mostrarPanelModal extends BA.ResumableSub {
public ResumableSub_rutina_mostrarPanelModal(com.pelnolia.formula.calculator.pagebd_c parent,int _value,boolean _mainpageactivo) {
this.parent = parent;
this._value = _value;
this._mainpageactivo = _mainpageactivo;
}
com.pelnolia.formula.calculator.pagebd_c parent;
int _value;
/**
 * False means the call comes from this page, so the main page's dialog is attached to this page's
 * root and offers load and favourites. True shows only Cancel, on the dialog's existing parent.
 */
boolean _mainpageactivo;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
anywheresoftware.b4a.objects.collections.Map _links = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
;
if (true) break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(_mainpageactivo)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._b4xpages._mainpage(ba)._dialog._initialize(ba,parent._root);
 if (true) break;

case 6:
this.state = 7;
;
// The row is read by formulaID. Position 0 assumes the id exists in tabla_formulas.
parent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._connection._mysql.ExecQuery("SELECT DISTINCT *  FROM tabla_formulas WHERE formulaID="+BA.NumberToString(_value)))));
parent._connection._mycur.setPosition((int) (0));
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// The outer panel animates over 400 ms to 20dip from the left and 20% down, with a width of the
// screen minus 40dip and a height of 80% of the screen.
_p.SetLayoutAnimated((int) (400),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),ba),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),ba));
_p.LoadLayout("layoutFormula",ba);
parent._b4xpages._mainpage(ba)._dialog._backgroundcolor /*int*/  = parent._xui.Color_White;
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
// The inner panel takes the outer panel's size at once and becomes the only item of _clvformula
// below.
_p2.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
_p2.LoadLayout("layoutContFormula",ba);
parent._lbltituloformula.setText(BA.ObjectToCharSequence(parent._connection._mycur.GetString("descripcionCorta")));
// A descripcionLarga holding the text null means there is no link. The link label is hidden, the
// image moves up under the title, and the reopen id is cleared.
if (parent._connection._mycur.GetString("descripcionLarga").equals((Object)("null"))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._idformularespaldo = (int) (0);
parent._lblweb.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._imgformula.setTop((int) (parent._lbltituloformula.getTop()+parent._lbltituloformula.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 if (true) break;

case 11:
this.state = 12;
parent._lblweb.setVisible(anywheresoftware.b4a.keywords.Common.True);
// remembered so the formula is shown again when the page reappears
parent._idformularespaldo = _value;
// With a link, the image sits 5dip under the link label. The label shows the prefix followed by
// the link, and its tag keeps the bare link for _lblweb_click.
parent._imgformula.setTop((int) (parent._lblweb.getTop()+parent._lblweb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
parent._lblweb.setText(BA.ObjectToCharSequence(parent._main._loc._localize("More information:")+" "));
parent._lblweb.setText(BA.ObjectToCharSequence(parent._lblweb.getText()+parent._connection._mycur.GetString("descripcionLarga")));
parent._lblweb.setTag((Object)(parent._connection._mycur.GetString("descripcionLarga")));
 if (true) break;

case 12:
this.state = 17;
;
// An image name of null hides the image and moves the description to its top. Otherwise the image
// is half the screen width tall, and its file is fetched from <servidor>/formulas/files/<name>.
if (parent._connection._mycur.GetString("imagenFormula").equals((Object)("null"))) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
;
parent._imgformula.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbldescripcion.setTop(parent._imgformula.getTop());
 if (true) break;

case 16:
this.state = 17;
parent._imgformula.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba));
parent._imgformula.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._lbldescripcion.setTop((int) (parent._imgformula.getTop()+parent._imgformula.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_links = new anywheresoftware.b4a.objects.collections.Map();
_links.Initialize();
_links.Put(parent._imgformula.getObject(),(Object)(parent._main._servidor+"/formulas/files/"+parent._connection._mycur.GetString("imagenFormula")));
// The map links the image view to its address, and the download is requested through
// CallSubDelayed2, so it runs after this sub moves on.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._imagedownloader.getObject()),"Download",(Object)(_links));
 if (true) break;

case 17:
this.state = 22;
;
// With variables, the text is the formula, a blank line, the Where: heading and then the
// variables, each part ending in CR LF. Otherwise only the formula is shown.
if (!parent._connection._mycur.GetString("variables").equals((Object)("null"))) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
parent._lbldescripcion.setText(BA.ObjectToCharSequence(parent._connection._mycur.GetString("formula")+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+parent._main._loc._localize("Where:")+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+parent._connection._mycur.GetString("variables")+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 if (true) break;

case 21:
this.state = 22;
parent._lbldescripcion.setText(BA.ObjectToCharSequence(parent._connection._mycur.GetString("formula")));
 if (true) break;

case 22:
this.state = 23;
;
// The tag holds the short description in brackets followed by the formula, e.g. [Speed]:v=d/t.
parent._lbldescripcion.setTag((Object)("["+parent._connection._mycur.GetString("descripcionCorta")+"]:"+parent._connection._mycur.GetString("formula")));
// Cleared first so that the list holds only this formula's panel, keyed by its formulaID.
parent._clvformula._clear();
parent._clvformula._insertat((int) (0),_p2,(Object)(parent._connection._mycur.GetString("formulaID")));
if (true) break;

case 23:
this.state = 28;
if (anywheresoftware.b4a.keywords.Common.Not(_mainpageactivo)) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
// Positive is Load, negative is Add to favorites and cancel is Cancel. Execution resumes at state
// 36 with the answer in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._dialog._showcustom(_p,parent._main._loc._localize("Load"),parent._main._loc._localize("Add to favorites"),parent._main._loc._localize("Cancel"))));
this.state = 36;
return;
case 36:
this.state = 28;
_result = (Integer) result[0];
;
 if (true) break;

case 27:
this.state = 28;
// Only Cancel is offered here. Execution resumes at state 37 with the answer.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._dialog._showcustom(_p,"","",parent._main._loc._localize("Cancel"))));
this.state = 37;
return;
case 37:
this.state = 28;
_result = (Integer) result[0];
;
 if (true) break;

case 28:
this.state = 35;
;
// the shared cursor may have been moved while the dialog was open (the page reappeared and reloaded the areas)
parent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._connection._mysql.ExecQuery("SELECT DISTINCT *  FROM tabla_formulas WHERE formulaID="+BA.NumberToString(_value)))));
parent._connection._mycur.setPosition((int) (0));
// Each of the three answers clears _idformularespaldo, so an answered dialog is not reopened on
// the next appearance. Any other result value leaves the id set and ends the sub.
switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Positive,parent._xui.DialogResponse_Negative,parent._xui.DialogResponse_Cancel)) {
case 0: {
this.state = 30;
break; }
case 1: {
this.state = 32;
break; }
case 2: {
this.state = 34;
break; }
}
if (true) break;

case 30:
this.state = 35;
parent._idformularespaldo = (int) (0);
// Load: passes the formula text and id to the main page, which closes this page and evaluates the
// formula.
parent._rutina_cargarformula(parent._connection._mycur.GetString("formula"),parent._connection._mycur.GetString("formulaID"));
 if (true) break;

case 32:
this.state = 35;
parent._idformularespaldo = (int) (0);
// Add to favorites: copies the row into tabla_favoritos and closes this page.
parent._rutina_guardarafavoritos(parent._connection._mycur.GetString("formulaID"));
 if (true) break;

case 34:
this.state = 35;
parent._idformularespaldo = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("317498192","Dialogo cerrado",0);
 if (true) break;

case 35:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Shows a saved favourite, looked up by its ID in tabla_favoritos, in the same panel layouts but
 * with only a Cancel button.
 */
public void  _rutina_mostrarpanelmodal2(int _value) throws Exception{
ResumableSub_rutina_mostrarPanelModal2 rsub = new ResumableSub_rutina_mostrarPanelModal2(this,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_rutina_mostrarPanelModal2 extends BA.ResumableSub {
public ResumableSub_rutina_mostrarPanelModal2(com.pelnolia.formula.calculator.pagebd_c parent,int _value) {
this.parent = parent;
this._value = _value;
}
com.pelnolia.formula.calculator.pagebd_c parent;
int _value;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
anywheresoftware.b4a.objects.collections.Map _links = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
// Favourites are read by their own ID column, not by formulaID, and the title comes from the
// descripcion column.
parent._connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._connection._mysql.ExecQuery("SELECT DISTINCT *  FROM tabla_favoritos WHERE ID="+BA.NumberToString(_value)))));
parent._connection._mycur.setPosition((int) (0));
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (400),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),ba),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),ba));
_p.LoadLayout("layoutFormula",ba);
parent._b4xpages._mainpage(ba)._dialog._backgroundcolor /*int*/  = parent._xui.Color_White;
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
_p2.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
_p2.LoadLayout("layoutContFormula",ba);
parent._lbltituloformula.setText(BA.ObjectToCharSequence(parent._connection._mycur.GetString("descripcion")));
// The link label is always hidden and this sub never changes _idformularespaldo, so a favourite is
// not reopened when the page reappears.
parent._lblweb.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._imgformula.setTop((int) (parent._lbltituloformula.getTop()+parent._lbltituloformula.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
if (true) break;

case 1:
this.state = 6;
// a favourite saved from the database holds the text 'null' where the formula has no image or variables
if (BA.ObjectToString(parent._connection._mycur.GetString("imagenFormula")).equals("null")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._imgformula.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbldescripcion.setTop(parent._imgformula.getTop());
 if (true) break;

case 5:
this.state = 6;
parent._imgformula.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba));
parent._imgformula.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._lbldescripcion.setTop((int) (parent._imgformula.getTop()+parent._imgformula.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_links = new anywheresoftware.b4a.objects.collections.Map();
_links.Initialize();
_links.Put(parent._imgformula.getObject(),(Object)(parent._main._servidor+"/formulas/files/"+parent._connection._mycur.GetString("imagenFormula")));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._imagedownloader.getObject()),"Download",(Object)(_links));
 if (true) break;

case 6:
this.state = 7;
;
anywheresoftware.b4a.keywords.Common.LogImpl("317563687",parent._connection._mycur.GetString("variables"),(int) (0));
if (true) break;

case 7:
this.state = 12;
// Builds the same text as the formula dialog: the formula, a blank line, the Where: heading and
// the variables when present.
if (!BA.ObjectToString(parent._connection._mycur.GetString("variables")).equals("null")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._lbldescripcion.setText(BA.ObjectToCharSequence(parent._connection._mycur.GetString("formula")+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+parent._main._loc._localize("Where:")+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+parent._connection._mycur.GetString("variables")+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 if (true) break;

case 11:
this.state = 12;
parent._lbldescripcion.setText(BA.ObjectToCharSequence(parent._connection._mycur.GetString("formula")));
 if (true) break;

case 12:
this.state = 13;
;
parent._clvformula._clear();
parent._clvformula._insertat((int) (0),_p2,(Object)(parent._connection._mycur.GetString("formulaID")));
// Execution resumes at state 17 with the answer. Only a cancel answer is logged, and every answer
// ends the sub.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._dialog._showcustom(_p,"","",parent._main._loc._localize("Cancel"))));
this.state = 17;
return;
case 17:
this.state = 13;
_result = (Integer) result[0];
;
if (true) break;

case 13:
this.state = 16;
;
if (_result==parent._xui.DialogResponse_Cancel) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("317563704","Dialogo cerrado",0);
 if (true) break;

case 16:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Top level: fills _listaarea with each distinct area and hides every deeper list and heading, so
 * any earlier selection is dropped.
 */
public String  _subrutina_leer_bd() throws Exception{
_listaarea.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_listaarea.getSingleLineLayout().Label.setTextSize((float) (14));
_listaarea.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (111),(int) (140),(int) (101)));
_listaarea.Clear();
// load the list of areas
_connection._mycur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_connection._mysql.ExecQuery("SELECT DISTINCT areaTrad,areaID FROM tabla_formulas ORDER BY areaTrad"))));
{
final int step5 = 1;
// With an empty table the loop body never runs and the area list gets height 0.
final int limit5 = (int) (_connection._mycur.getRowCount()-1);
for (int _i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_connection._mycur.setPosition(_i);
_listaarea.AddSingleLine2(BA.ObjectToCharSequence(_connection._mycur.GetString("areaTrad")),_connection._mycur.GetString("areaID"));
 }
};
_listaarea.setHeight((int) (_connection._mycur.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (31))));
// The category heading and list are moved under the area list, so the next level opens right below
// it.
_lblcategoria.setTop((int) (_listaarea.getTop()+_listaarea.getHeight()));
_listacategorias.setTop((int) (_lblcategoria.getTop()+_lblcategoria.getHeight()));
_lblcategoria.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblsubcategoria.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblformula.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listaarea.setVisible(anywheresoftware.b4a.keywords.Common.True);
_listacategorias.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listasubcategorias.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listaformulas.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch. Only B4XPAGE_CREATED and JOBDONE are handled here, and any
// other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((com.pelnolia.formula.calculator.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
