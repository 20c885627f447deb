/*
 * Shows the calculation history stored in tabla_historial, filtered by one of seven time periods,
 * and lets the user share or delete records. Each time the page appears, the filter is reset to
 * index 0. _rutina_mostrarhistorial then counts the rows and has _limitesbusquedahistorial store
 * tick bounds in _tiempobusquedainicio and _tiempobusquedafinal. _showdb queries the matching rows
 * into empty placeholder panels whose tags carry each row's text, and each panel's layout is
 * filled only when it scrolls into view. Tapping a formula or result sends that text to the main
 * page and closes this page. Share and delete run as resumable subs that wait on dialogs and read
 * the same bound fields; share also reuses the shared cursor connection._mycur.
 */
package com.pelnolia.formula.calculator;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can dispatch the page-created event directly. htSubs is
 * a static cache of this class's sub methods, shared by every instance.
 */
public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public AdViewWrapper _bannerad = null;
    public stringfunctions2 _sf = null;
    /**
     * Start of the search window in ticks. _limitesbusquedahistorial sets it, and _showdb, the
     * share query and the delete queries read it.
     */
    public long _tiempobusquedainicio = 0L;
    /**
     * End of the search window, used as an exclusive bound in the queries. Only filters 1, 3 and 5
     * set it.
     */
    public long _tiempobusquedafinal = 0L;
    /**
     * Row count of tabla_historial from the last count query. A value of zero makes the display,
     * share and delete routines each stop early.
     */
    public int _filastotales = 0;
    public boolean _irultimoitem = false;
    public b4xdialog _dialog = null;
    public fileprovider _provider = null;
    public customlistview _listviewhistorial = null;
    public B4XViewWrapper _panelads = null;
    public B4XViewWrapper _lblfilaspagina = null;
    public B4XViewWrapper _lblnumfilas = null;
    public b4xcombobox _spnfilaspagina = null;
    public B4XViewWrapper _pnlbarrainferior = null;
    public B4XViewWrapper _panelmenu = null;
    public B4XViewWrapper _lbltitulopagina = null;
    public B4XViewWrapper _btnmenuborrar = null;
    public B4XViewWrapper _btnmenucompartir = null;
    public B4XViewWrapper _btnmenuatras = null;
    /**
     * These views are bound by loading layoutContHistorial. Each load in
     * _listviewhistorial_visiblerangechanged rebinds them to that item's views, which is why that
     * method styles them right after loading.
     */
    public B4XViewWrapper _lblhistorialformula = null;
    public B4XViewWrapper _lblhistorialresultado = null;
    public B4XViewWrapper _panelitemhistorial = null;
    /**
     * Used in _showdb only as the reference view for measuring the height of the variables text.
     */
    public LabelWrapper _label1 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public connection _connection = null;
    public dbutils _dbutils = null;
    public guardarconf _guardarconf = null;
    public imagedownloader _imagedownloader = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA once and, on first use by any instance, loads the sub table into
     * the static htSubs. It then runs _class_globals: by reflection in shell mode, otherwise
     * through the class_globals event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelnolia.formula.calculator.pagehistorial_c");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagehistorial_c.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

/**
 * Each time the page shows, it recolours the combo, resets the filter to index 0 (Today) and
 * rebuilds the list from the database. _b4xpage_disappear clears the list again.
 */
public String  _b4xpage_appear() throws Exception{
_rutina_inicializar_colores();
_spnfilaspagina._setselectedindex((int) (0));
_rutina_mostrarhistorial();
return "";
}
/**
 * Runs once when the page is created. Loads layoutHistorial into the root, initialises the file
 * provider, string helper and dialog, and adds two action-bar menu items drawn as FontAwesome
 * glyphs. It also fills the filter combo with seven localised periods, whose order must match the
 * filter numbers of _limitesbusquedahistorial (0 Today to 6 All records).
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
b4xpagesmanager._b4amenuitem _itemshare = null;
b4xpagesmanager._b4amenuitem _itemdelete = null;
_root = _root1;
_root1.LoadLayout("layoutHistorial",ba);
_provider._initialize(ba);
_sf._initialize(ba);
_itemshare = b4xpages._addmenuitem(ba,this,"Share");
_itemshare.Bitmap = _fontawesometobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf1e0)),(float) (24));
_itemshare.AddToBar = true;
_itemdelete = b4xpages._addmenuitem(ba,this,"Delete");
_itemdelete.Bitmap = _fontawesometobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf014)),(float) (24));
_itemdelete.AddToBar = true;
// Must run after LoadLayout, because it positions views that the layout binds.
_rutina_inicializar_layout();
_spnfilaspagina._cmbbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spnfilaspagina._cmbbox.Add(main._loc._localize("Today"));
_spnfilaspagina._cmbbox.Add(main._loc._localize("Yesterday"));
_spnfilaspagina._cmbbox.Add(main._loc._localize("This week"));
_spnfilaspagina._cmbbox.Add(main._loc._localize("Last week"));
_spnfilaspagina._cmbbox.Add(main._loc._localize("This month"));
_spnfilaspagina._cmbbox.Add(main._loc._localize("Last month"));
_spnfilaspagina._cmbbox.Add(main._loc._localize("All records"));
_spnfilaspagina._setselectedindex((int) (0));
_dialog._initialize(ba,_root);
// Localises the texts of the loaded layout, passing the root as a panel.
main._loc._localizelayout((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_root1.getObject()))));
return "";
}
/**
 * On leaving, shows the main page's interstitial ad if ads are enabled and one is ready, and logs
 * otherwise. Any exception from the ad code is only logged, so the list is still cleared
 * afterwards.
 */
public String  _b4xpage_disappear() throws Exception{
try {
if (_b4xpages._mainpage(ba)._mostrarads) { 
if (_b4xpages._mainpage(ba)._iad.getReady()) { 
_b4xpages._mainpage(ba)._iad.Show(ba);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("312976136","no ad is available",0);
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("312976140",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_listviewhistorial._clear();
return "";
}
public String  _btnmenuatras_click() throws Exception{
// Closes this page by looking it up under the id pageHistorial.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageHistorial"));
return "";
}
public String  _btnmenuborrar_click() throws Exception{
_rutina_borrar_historial();
return "";
}
public String  _btnmenucompartir_click() throws Exception{
_rutina_compartir();
return "";
}
/**
 * Gives every global a fresh wrapper or default value; innerInitialize calls it before the page is
 * created.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_bannerad = new AdViewWrapper();
_sf = new stringfunctions2();
_tiempobusquedainicio = 0L;
_tiempobusquedafinal = 0L;
_filastotales = 0;
_irultimoitem = false;
_dialog = new b4xdialog();
_provider = new fileprovider();
_listviewhistorial = new customlistview();
_panelads = new B4XViewWrapper();
_lblfilaspagina = new B4XViewWrapper();
_lblnumfilas = new B4XViewWrapper();
_spnfilaspagina = new b4xcombobox();
_pnlbarrainferior = new B4XViewWrapper();
_panelmenu = new B4XViewWrapper();
_lbltitulopagina = new B4XViewWrapper();
_btnmenuborrar = new B4XViewWrapper();
_btnmenucompartir = new B4XViewWrapper();
_btnmenuatras = new B4XViewWrapper();
_lblhistorialformula = new B4XViewWrapper();
_lblhistorialresultado = new B4XViewWrapper();
_panelitemhistorial = new B4XViewWrapper();
_label1 = new LabelWrapper();
return "";
}
/**
 * Renders one FontAwesome character of size _size in white, centred on a 32x32 dip panel, and
 * returns it as a bitmap for a menu item. It also replaces _xui with a new XUI instance.
 */
public B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(String _code,float _size) throws Exception{
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
B4XViewWrapper.B4XFont _font = null;
PanelWrapper _p1 = null;
B4XCanvas _xcvs = null;
B4XCanvas.B4XRect _r = null;
double _baseline = 0;
_xui = new B4XViewWrapper.XUI();
_p1 = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_xui.CreatePanel(ba,"").getObject())));
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_xcvs = new B4XCanvas();
_xcvs.Initialize((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p1.getObject())));
_font = _xui.CreateFontAwesome(_size);
_r = _xcvs.MeasureText(_code,_font);
// Baseline that centers the glyph vertically
_baseline = _xcvs.getTargetRect().getCenterY()-_r.getHeight()/(double)2-_r.getTop();
// The measured rect's top is negative, since it lies above the baseline. Example: a 32 px target
// has centre 16; a glyph of height 24 with top -20 gives a baseline of 16-12+20=24, so the glyph
// spans 4 to 28. DrawText takes the baseline as y, and Align CENTER makes x the horizontal centre.
_xcvs.DrawText(ba,_code,_xcvs.getTargetRect().getCenterX(),(int) (_baseline),_font,anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bmp = _xcvs.CreateBitmap();
// Releases the canvas once the bitmap has been taken from it.
_xcvs.Release();
return _bmp;
}
/**
 * Setup entry point used by B4A; it returns the instance itself.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * The Sender is the tapped formula label, whose tag holds only the formula without the variables.
 * That text is passed to the main page before this page closes.
 */
public String  _lblhistorialformula_click() throws Exception{
B4XViewWrapper _lbl = null;
_lbl = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba)));
_b4xpages._mainpage(ba)._recuperarformula(BA.ObjectToString(_lbl.getTag()));
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageHistorial"));
return "";
}
/**
 * The Sender is the tapped result label, whose tag holds the bare result text. It is passed to the
 * main page, then this page closes.
 */
public String  _lblhistorialresultado_click() throws Exception{
B4XViewWrapper _lbl = null;
_lbl = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba)));
_b4xpages._mainpage(ba)._recuperarresultado(BA.ObjectToString(_lbl.getTag()));
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageHistorial"));
return "";
}
/**
 * Sets the tick bounds for filter 0..6. _tiempobusquedainicio is always set, but
 * _tiempobusquedafinal only for filters 1, 3 and 5; the other filters leave it untouched. The
 * bounds are day starts built with dateutils._setdate from a year, month and day. A value outside
 * 0..6 matches no case and changes neither field.
 */
public String  _limitesbusquedahistorial(int _filtro) throws Exception{
long _ahora = 0;
dateutils._period _per = null;
long _domingo = 0;
long _iniciosemana = 0;
long _domingopasado = 0;
long _iniciosemanapasada = 0;
dateutils._period _permes = null;
long _mespasado = 0;
long _iniciomespasado = 0;
_ahora = DateTime.getNow();
_per = new dateutils._period();
// Days back to the start of the week (Sunday)
_per.Days = -((DateTime.GetDayOfWeek(_ahora)+6)%7);
// Example: on a Wednesday GetDayOfWeek is 4 and (4+6)%7=3, so going 3 days back reaches Sunday. On
// a Sunday the value is 1 and the offset is 0.
_domingo = dateutils._addperiod(ba,_ahora,_per);
_iniciosemana = dateutils._setdate(ba,DateTime.GetYear(_domingo),DateTime.GetMonth(_domingo),DateTime.GetDayOfMonth(_domingo));
// Last week's Sunday is this Sunday minus 7 days of ticks, truncated to its date on the next line.
_domingopasado = _domingo-7*DateTime.TicksPerDay;
_iniciosemanapasada = dateutils._setdate(ba,DateTime.GetYear(_domingopasado),DateTime.GetMonth(_domingopasado),DateTime.GetDayOfMonth(_domingopasado));
_permes = new dateutils._period();
_permes.Months = (int) (-1);
// Example: from day 15 of month M, minus one month gives day 15 of month M-1. Setting day 1 then
// gives the start of month M-1.
_mespasado = dateutils._addperiod(ba,_ahora,_permes);
_iniciomespasado = dateutils._setdate(ba,DateTime.GetYear(_mespasado),DateTime.GetMonth(_mespasado),(int) (1));
// switchObjectToInt returns the position of _filtro among 0..6, so case n handles filter n.
switch (BA.switchObjectToInt(_filtro,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
 // Today
_tiempobusquedainicio = dateutils._setdate(ba,DateTime.GetYear(_ahora),DateTime.GetMonth(_ahora),DateTime.GetDayOfMonth(_ahora));
 break; }
// Yesterday runs from the start of the day 24 hours ago up to today's start.
case 1: {
 // Yesterday
_tiempobusquedainicio = dateutils._setdate(ba,DateTime.GetYear(_ahora-DateTime.TicksPerDay),DateTime.GetMonth(_ahora-DateTime.TicksPerDay),DateTime.GetDayOfMonth(_ahora-DateTime.TicksPerDay));
_tiempobusquedafinal = dateutils._setdate(ba,DateTime.GetYear(_ahora),DateTime.GetMonth(_ahora),DateTime.GetDayOfMonth(_ahora));
 break; }
case 2: {
 // This week
_tiempobusquedainicio = _iniciosemana;
 break; }
case 3: {
 // Last week
_tiempobusquedainicio = _iniciosemanapasada;
// Last week ends where this week starts.
_tiempobusquedafinal = _iniciosemana;
 break; }
case 4: {
 // This month
_tiempobusquedainicio = dateutils._setdate(ba,DateTime.GetYear(_ahora),DateTime.GetMonth(_ahora),(int) (1));
 break; }
case 5: {
 // Last month
_tiempobusquedainicio = _iniciomespasado;
// Last month ends at the first day of the current month.
_tiempobusquedafinal = dateutils._setdate(ba,DateTime.GetYear(_ahora),DateTime.GetMonth(_ahora),(int) (1));
 break; }
// A start of 0 takes every row, and the query for this filter ignores the end bound.
case 6: {
 // All records
_tiempobusquedainicio = (long) (0);
 break; }
}
;
return "";
}
/**
 * Called by the CustomListView when its visible item range changes. It fills item layouts lazily,
 * so only rows that are shown create views. If the list is empty, it resets the filter to Today
 * and reloads the history instead.
 */
public String  _listviewhistorial_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
PanelWrapper _pnl = null;
List _r = null;
if (_listviewhistorial._getsize()<=0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("313565954","Error en listViewHIstorial_VisibleRangeChanged, index=0",anywheresoftware.b4a.keywords.Common.Colors.Red);
_spnfilaspagina._setselectedindex((int) (0));
_rutina_mostrarhistorial();
return "";
 };
// Both ends of the index range are inclusive.
for (int _i = _firstindex; _i <= _lastindex; _i++) {
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_listviewhistorial._getpanel(_i).getObject())));
// Fill the item layout only once, when it first becomes visible
if (_pnl.getNumberOfViews()==0) { 
// Loading into the empty panel rebinds _lblhistorialformula, _lblhistorialresultado and
// _panelitemhistorial to this item's views. The statements below therefore edit only this item.
_pnl.LoadLayout("layoutContHistorial",ba);
// Tag holds variables±formula±result
_r = _sf._split(BA.ObjectToString(_pnl.getTag()),"\u00b1");
// The tag is built in _showdb by joining variables, formula and result with ±. A null variables
// column becomes the literal text null through string concatenation; this check catches that case
// and shows the formula alone.
if (anywheresoftware.b4a.keywords.Common.Not(_r.Get((int) (0)).equals((Object)("null")))) { 
_lblhistorialformula.setText(BA.ObjectToCharSequence(BA.ObjectToString(_r.Get((int) (0)))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_r.Get((int) (1)))+"="));
 }else {
_lblhistorialformula.setText(BA.ObjectToCharSequence(BA.ObjectToString(_r.Get((int) (1)))+"="));
 };
// The labels' tags hold the bare formula and result that the click handlers pass to the main page.
_lblhistorialformula.setTag(_r.Get((int) (1)));
_lblhistorialresultado.setText(BA.ObjectToCharSequence(_r.Get((int) (2))));
_lblhistorialresultado.setTag(_r.Get((int) (2)));
// The item panel takes 96% of the width with a 2% left margin. The formula label gets the item
// height minus 30 dip, and the result label a 20 dip row directly below it; both are 30 dip
// narrower than the panel.
_panelitemhistorial.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),ba));
_panelitemhistorial.setHeight(_pnl.getHeight());
_lblhistorialformula.setHeight(_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblhistorialresultado.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_panelitemhistorial.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba));
_lblhistorialformula.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lblhistorialresultado.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lblhistorialformula.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lblhistorialresultado.setTop(_lblhistorialformula.getHeight());
_lblhistorialformula.setWidth(_panelitemhistorial.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblhistorialresultado.setWidth(_panelitemhistorial.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 };
 }
return "";
}
/**
 * Builds an adaptive banner sized by the main page's ads helper. The map supplies the native size
 * object plus pixel width and height, and the ad is placed at the top-left of _panelads before it
 * loads.
 */
public String  _loadads() throws Exception{
Map _adsize = null;
_adsize = _b4xpages._mainpage(ba)._ads._getadaptiveadsize();
_bannerad.Initialize2(ba,"BannerAd",_b4xpages._mainpage(ba)._banneradid,_adsize.Get((Object)("native")));
_panelads.AddView(_bannerad.getObject(),(int) (0),(int) (0),(int)(BA.ObjectToNumber(_adsize.Get((Object)("width")))),(int)(BA.ObjectToNumber(_adsize.Get((Object)("height")))));
_bannerad.LoadAd();
return "";
}
/**
 * Starts the delete flow as a resumable sub. The call returns at the first wait, and the flow
 * continues when the dialog events arrive.
 */
public void  _rutina_borrar_historial() throws Exception{
ResumableSub_rutina_borrar_historial rsub = new ResumableSub_rutina_borrar_historial(this);
rsub.resume(ba, null);
}
/**
 * State machine for the delete flow. It counts rows, asks which records to delete, confirms,
 * deletes, then clears the list and closes the page. Each call creates a new instance that starts
 * at state 0.
 */
public static class ResumableSub_rutina_borrar_historial extends BA.ResumableSub {
public ResumableSub_rutina_borrar_historial(pagehistorial_c parent) {
this.parent = parent;
}
pagehistorial_c parent;
b4xlisttemplate _listaborrar = null;
List _lista = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
int _result2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The count comes back as text, so it is parsed as a double and cast to int.
parent._filastotales = (int)(Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")));
if (true) break;

case 1:
this.state = 4;
if (parent._filastotales==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Calculation history is empty")),BA.ObjectToCharSequence(main._loc._localize("ATTENTION")),ba);
// Returning here ends this run, so nothing else happens when the table is empty.
return;

case 4:
this.state = 5;
_listaborrar = new b4xlisttemplate();
_listaborrar._initialize(ba);
parent._dialog._title = main._loc._localize("Choose an option")+":";
_lista = new List();
_lista.Initialize();
_lista.Add((Object)(main._loc._localize("Delete records today")));
_lista.Add((Object)(main._loc._localize("Delete records older than 30 days")));
_lista.Add((Object)(main._loc._localize("Delete records older than 180 days")));
_lista.Add((Object)(main._loc._localize("Delete all records")));
_listaborrar._options = _lista;
_rs = new Common.ResumableSubWrapper();
// The four option texts are matched again later by their localised strings, so both places must
// use the same texts.
_rs = parent._dialog._showtemplate(_listaborrar,main._loc._localize("OK"),"",main._loc._localize("Cancel"));
// Pauses until the dialog raises complete. The flow then resumes in state 23 with the button
// result in result[0].
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 23;
return;
case 23:
this.state = 5;
_result = (Integer) result[0];
;
if (true) break;

case 5:
this.state = 22;
// Continues only on OK with an item chosen. Cancel or an empty selection goes straight to the end
// state.
if ((_result==parent._xui.DialogResponse_Positive && _listaborrar._selecteditem.equals("")==false)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(main._loc._localize("Are you sure to delete these records?")),BA.ObjectToCharSequence(main._loc._localize("ATTENTION")),main._loc._localize("Yes"),"",main._loc._localize("No"),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null))),ba,false);
// Waits for the confirmation box's msgbox_result; the answer arrives in state 24.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 8;
_result2 = (Integer) result[0];
;
if (true) break;

case 8:
this.state = 21;
// Any answer other than Yes ends the flow without deleting.
if (_result2==DialogResponse.POSITIVE) { 
this.state = 10;
}if (true) break;

case 10:
// Filter 0 sets _tiempobusquedainicio to the start of today, which is the base for each date-based
// delete below.
this.state = 11;
// Start of today as the reference time
parent._limitesbusquedahistorial((int) (0));
if (true) break;

case 11:
this.state = 20;
// Chooses the branch by matching the chosen text. State 20 is set first, so text that matches none
// of the four options still clears the list and closes the page, without running any delete.
switch (BA.switchObjectToInt(_listaborrar._selecteditem,main._loc._localize("Delete records today"),main._loc._localize("Delete records older than 30 days"),main._loc._localize("Delete records older than 180 days"),main._loc._localize("Delete all records"))) {
case 0: {
this.state = 13;
break;
}
case 1: {
this.state = 15;
break;
}
case 2: {
this.state = 17;
break;
}
case 3: {
this.state = 19;
break;
}
}
if (true) break;

case 13:
this.state = 20;
// Removes rows stamped after the start of today, i.e. today's records.
connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha>'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
 if (true) break;

case 15:
this.state = 20;
// Example: with T as the start of today, the cutoff is T minus 30 days of ticks, and rows stamped
// earlier than that are removed.
parent._tiempobusquedainicio = parent._tiempobusquedainicio-30*DateTime.TicksPerDay;
connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha<'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
 if (true) break;

case 17:
this.state = 20;
// Same as the 30-day case, with a cutoff 180 days before the start of today.
parent._tiempobusquedainicio = parent._tiempobusquedainicio-180*DateTime.TicksPerDay;
connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha<'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
 if (true) break;

case 19:
this.state = 20;
connection._mysql.ExecNonQuery("DELETE FROM tabla_historial");
 if (true) break;

case 20:
this.state = 21;
;
// After any delete branch, empties the list, confirms with a toast and closes this page. The list
// is rebuilt the next time the page appears.
parent._listviewhistorial._clear();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("History of calculations deleted")),anywheresoftware.b4a.keywords.Common.True);
b4xpages._closepage(ba,(Object)(parent));
 if (true) break;

case 21:
this.state = 22;
;
 if (true) break;

case 22:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Starts the share flow as a resumable sub.
 */
public void  _rutina_compartir() throws Exception{
ResumableSub_rutina_compartir rsub = new ResumableSub_rutina_compartir(this);
rsub.resume(ba, null);
}
/**
 * State machine for sharing. It counts rows, asks for a period, computes that period's bounds and
 * builds a plain-text report of the matching rows. The report is written to the provider's shared
 * folder and handed to the system share sheet with a SEND intent. limit50 and step50 hold the loop
 * bounds across the per-row states.
 */
public static class ResumableSub_rutina_compartir extends BA.ResumableSub {
public ResumableSub_rutina_compartir(pagehistorial_c parent) {
this.parent = parent;
}
pagehistorial_c parent;
int limit50;
int step50;
b4xlisttemplate _listacompartir = null;
List _lista = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
String _textoshare = "";
int _i = 0;
long _datenow = 0L;
String _midia = "";
String _filetosend = "";
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._filastotales = (int)(Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")));
if (true) break;

case 1:
this.state = 4;
if (parent._filastotales==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Calculation history is empty")),BA.ObjectToCharSequence(main._loc._localize("ATTENTION")),ba);
// With an empty table, the flow shows the message and stops here.
return;

case 4:
this.state = 5;
_listacompartir = new b4xlisttemplate();
_listacompartir._initialize(ba);
parent._dialog._title = main._loc._localize("Share");
_lista = new List();
_lista.Initialize();
_lista.Add((Object)(main._loc._localize("Today")));
_lista.Add((Object)(main._loc._localize("Yesterday")));
_lista.Add((Object)(main._loc._localize("This week")));
_lista.Add((Object)(main._loc._localize("Last week")));
_lista.Add((Object)(main._loc._localize("This month")));
_lista.Add((Object)(main._loc._localize("Last month")));
_lista.Add((Object)(main._loc._localize("All records")));
_listacompartir._options = _lista;
_rs = new Common.ResumableSubWrapper();
_rs = parent._dialog._showtemplate(_listacompartir,main._loc._localize("OK"),"",main._loc._localize("Cancel"));
// Waits for complete; the button result arrives in state 44.
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 44;
return;
case 44:
this.state = 5;
_result = (Integer) result[0];
;
if (true) break;

case 5:
this.state = 43;
// Only OK with a chosen period continues; otherwise the flow ends at state 43.
if ((_result==parent._xui.DialogResponse_Positive && _listacompartir._selecteditem.equals("")==false)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = 23;
// Maps the chosen text to filter 0..6 by its position among the same seven localised labels. Each
// target state calls _limitesbusquedahistorial with that number, then all of them join at state
// 23.
switch (BA.switchObjectToInt(_listacompartir._selecteditem,main._loc._localize("Today"),main._loc._localize("Yesterday"),main._loc._localize("This week"),main._loc._localize("Last week"),main._loc._localize("This month"),main._loc._localize("Last month"),main._loc._localize("All records"))) {
case 0: {
this.state = 10;
break;
}
case 1: {
this.state = 12;
break;
}
case 2: {
this.state = 14;
break;
}
case 3: {
this.state = 16;
break;
}
case 4: {
this.state = 18;
break;
}
case 5: {
this.state = 20;
break;
}
case 6: {
this.state = 22;
break;
}
}
if (true) break;

case 10:
this.state = 23;
parent._limitesbusquedahistorial((int) (0));
 if (true) break;

case 12:
this.state = 23;
parent._limitesbusquedahistorial((int) (1));
 if (true) break;

case 14:
this.state = 23;
parent._limitesbusquedahistorial((int) (2));
 if (true) break;

case 16:
this.state = 23;
parent._limitesbusquedahistorial((int) (3));
 if (true) break;

case 18:
this.state = 23;
parent._limitesbusquedahistorial((int) (4));
 if (true) break;

case 20:
this.state = 23;
parent._limitesbusquedahistorial((int) (5));
 if (true) break;

case 22:
this.state = 23;
parent._limitesbusquedahistorial((int) (6));
 if (true) break;

case 23:
this.state = 24;
;
_textoshare = "";
// Report header: the app name, its localised title and the main page's decimal count, followed by
// a blank line.
_textoshare = "Formula Calculator"+parent.__c.CRLF+"FCalc - "+main._loc._localize("Formula Calculator");
_textoshare = _textoshare+parent.__c.CRLF+main._loc._localize("Number of decimals")+" = "+b4xpages._mainpage(ba)._numdecimales+parent.__c.CRLF+parent.__c.CRLF;
 if (true) break;

case 24:
this.state = 29;
// Closes the shared cursor from an earlier query before connection._mycur is reused.
if (connection._mycur.IsInitialized()) { connection._mycur.Close(); };
// Filters with only a start bound
switch (BA.switchObjectToInt(_listacompartir._selecteditem,main._loc._localize("Today"),main._loc._localize("This week"),main._loc._localize("This month"),main._loc._localize("All records"))) {
// Today, this week, this month and all records query from the start bound only. Any other choice,
// i.e. the three closed periods, also uses the end bound.
case 0:
case 1:
case 2:
case 3: {
this.state = 26;
break;
}
default: {
this.state = 28;
break;
}
}
if (true) break;

case 26:
this.state = 29;
// Rows are read in ascending id order for the report, the opposite of the list display order.
connection._mycur = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "+BA.NumberToString(parent._tiempobusquedainicio)+" ORDER BY id ASC")));
 if (true) break;

case 28:
this.state = 29;
connection._mycur = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "+BA.NumberToString(parent._tiempobusquedainicio)+" AND fecha < "+BA.NumberToString(parent._tiempobusquedafinal)+") ORDER BY id ASC")));
 if (true) break;

case 29:
this.state = 42;
// With no matching rows, a message is shown and the flow returns before any file is written.
if (connection._mycur.getRowCount()>0) { 
this.state = 31;
}else {
this.state = 41;
}if (true) break;

case 31:
this.state = 32;
// DateTime's formats are process-wide B4A settings used by DateTime.Date and DateTime.Time in the
// row headers. State 42 changes the date format again for the file name.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
if (true) break;

case 32:
this.state = 39;
this.step50 = 1;
// The loop runs i from 0 to rowCount-1 through state 45 (test), states 34 to 38 (body) and state
// 46 (step).
this.limit50 = (int) (connection._mycur.getRowCount()-1);
_i = (int) (0) ;
this.state = 45;
if (true) break;

case 34:
this.state = 35;
connection._mycur.setPosition(_i);
// Each row starts with a bracketed header giving the weekday name, date and time derived from its
// fecha ticks.
_textoshare = _textoshare+parent.__c.CRLF+"["+dateutils._getdayofweekname(ba,connection._mycur.GetLong("fecha"))+", "+DateTime.Date(connection._mycur.GetLong("fecha"))+"  "+DateTime.Time(connection._mycur.GetLong("fecha"))+"]"+parent.__c.CRLF;
if (true) break;

case 35:
this.state = 38;
// The variables line is added only when that column is not null.
if (connection._mycur.GetString("variables")!= null) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_textoshare = _textoshare+parent.__c.CRLF+connection._mycur.GetString("variables")+parent.__c.CRLF;
 if (true) break;

case 38:
this.state = 46;
;
// The result is formatted with at least one integer digit, exactly numdecimales fraction digits
// and no grouping; numdecimales is text, parsed through a double. Example: 2.5 with numdecimales 3
// becomes 2.500.
_textoshare = _textoshare+connection._mycur.GetString("formula")+" = "+parent.__c.CRLF+parent.__c.NumberFormat2(connection._mycur.GetDouble("resultado"),(int) (1),(int)(Double.parseDouble(b4xpages._mainpage(ba)._numdecimales)),(int)(Double.parseDouble(b4xpages._mainpage(ba)._numdecimales)),false)+parent.__c.CRLF+parent.__c.CRLF;
 if (true) break;

case 39:
this.state = 42;
;
 if (true) break;

case 41:
this.state = 42;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("No results to share")),BA.ObjectToCharSequence(main._loc._localize("ALERT")),ba);
return;

case 42:
this.state = 43;
;
_datenow = DateTime.getNow();
DateTime.setDateFormat("yyyy-MM-dd");
_midia = DateTime.Date(_datenow);
// The file name carries today's date as yyyy-MM-dd, so shares made on the same day overwrite the
// same file.
_filetosend = "historyformulaCalculator_"+_midia+".txt";
File.WriteString(parent._provider._sharedfolder,_filetosend,_textoshare);
_in = new IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
// A content URI from the file provider, together with the read-permission flag, lets the receiving
// app open the file.
_in.PutExtra("android.intent.extra.STREAM",(Object)(parent._provider._getfileuri(_filetosend)));
_in.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
// Open the system share menu
parent.__c.StartActivity(ba,(Object)(_in.getObject()));
 if (true) break;

case 43:
this.state = -1;
;
if (true) break;

case 45:
this.state = 39;
// Loop test covering both step directions. Here step is 1, so the loop continues while i <=
// limit50.
if (this.step50 > 0 && _i <= this.limit50 || this.step50 < 0 && _i >= this.limit50) this.state = 34;
if (true) break;

case 46:
this.state = 45;
_i = ((int)(0 + _i + this.step50));
;
 if (true) break;
}
}
}
}
/**
 * Styles the combo with white text and a dark dropdown. It also applies a white SRC_ATOP colour
 * filter to the combo's background drawable, passing the mode to JavaObject by name.
 */
public String  _rutina_inicializar_colores() throws Exception{
JavaObject _jo = null;
_spnfilaspagina._cmbbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spnfilaspagina._cmbbox.setDropdownBackgroundColor(_xui.Color_RGB((int) (0),(int) (40),(int) (53)));
_jo = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _spnfilaspagina._cmbbox.getBackground()));
_jo.RunMethod("setColorFilter",new Object[]{(Object)(_xui.Color_White),(Object)("SRC_ATOP")});
return "";
}
/**
 * Sizes the header bar so it overhangs 2 dip on each side, and places the two action buttons 40
 * dip apart from the right edge. The ads panel and the list are stacked under the header. Ads load
 * only when the main page has them enabled.
 */
public String  _rutina_inicializar_layout() throws Exception{
_panelmenu.setLeft(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelmenu.setTop(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelmenu.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_panelmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnmenuborrar.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_btnmenucompartir.setLeft(_btnmenuborrar.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_btnmenuatras.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbltitulopagina.setLeft(_btnmenuatras.getLeft()+_btnmenuatras.getWidth());
_lbltitulopagina.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_btnmenuborrar.setTop((int) (0));
_btnmenucompartir.setTop((int) (0));
_btnmenuatras.setTop((int) (0));
// The header is shifted up 2 dip, so its top of -2 plus its height of 50 ends at 48. That is where
// the ads panel starts.
_panelads.setTop((int) (_panelmenu.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelads.setHeight(_b4xpages._mainpage(ba)._iheight);
if (_b4xpages._mainpage(ba)._mostrarads) { 
_loadads();
 };
// The list fills the space between the ads panel and the bottom bar. Example: on an 800 px screen,
// an ads top of 48, ads height of 60 and bar height of 50 give a 642 px list starting at 108. The
// base and the inner scroll view are given the same height.
_listviewhistorial._getbase().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_panelads.getTop()-_panelads.getHeight()-_pnlbarrainferior.getHeight());
_listviewhistorial._sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_panelads.getTop()-_panelads.getHeight()-_pnlbarrainferior.getHeight()));
_listviewhistorial._getbase().setTop((int) (_panelads.getTop()+_panelads.getHeight()));
return "";
}
/**
 * Rebuilds the list for the filter selected in the combo. It clears the list and counts rows,
 * stopping with a message if there are none. It then sets the bounds for that filter number and
 * queries and adds the items through _showdb.
 */
public String  _rutina_mostrarhistorial() throws Exception{
_listviewhistorial._clear();
_filastotales = (int)(Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")));
if (_filastotales==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("History of calculations is empty")),BA.ObjectToCharSequence(main._loc._localize("ATTENTION")),ba);
 // No history
return "";
 };
// Combo index n calls filter n.
switch (BA.switchObjectToInt(_spnfilaspagina._getselectedindex(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
 // Today
_limitesbusquedahistorial((int) (0));
 break; }
case 1: {
 // Yesterday
_limitesbusquedahistorial((int) (1));
 break; }
case 2: {
 // This week
_limitesbusquedahistorial((int) (2));
 break; }
case 3: {
 // Last week
_limitesbusquedahistorial((int) (3));
 break; }
case 4: {
 // This month
_limitesbusquedahistorial((int) (4));
 break; }
case 5: {
 // Last month
_limitesbusquedahistorial((int) (5));
 break; }
case 6: {
 // All records
_limitesbusquedahistorial((int) (6));
 break; }
}
;
_showdb();
return "";
}
/**
 * Queries the rows within the current bounds, newest first, and adds one empty panel per row. The
 * item layouts are loaded later, in _listviewhistorial_visiblerangechanged.
 */
public String  _showdb() throws Exception{
int _i = 0;
B4XViewWrapper _pnl = null;
int _altura = 0;
if (connection._mycur.IsInitialized()) { connection._mycur.Close(); };
// The value list reorders the filters: positions 0 to 3 are the start-only filters 0, 2, 4 and 6,
// and positions 4 to 6 are the bounded filters 1, 3 and 5. Example: index 3 (Last week) sits at
// position 5 and uses both bounds.
switch (BA.switchObjectToInt(_spnfilaspagina._getselectedindex(),(int) (0),(int) (2),(int) (4),(int) (6),(int) (1),(int) (3),(int) (5))) {
case 0:
case 1:
case 2:
case 3: {
 // Today, this week, this month, all: start bound only
connection._mycur = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" ORDER BY id DESC")));
 break; }
case 4: 
case 5: 
case 6: {
connection._mycur = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" AND fecha < "+BA.NumberToString(_tiempobusquedafinal)+") ORDER BY id DESC")));
 break; }
}
;
_lblnumfilas.setText(BA.ObjectToCharSequence("("+BA.NumberToString(connection._mycur.getRowCount())+" "+main._loc._localize("rows")+")"));
{
final int step29 = 1;
final int limit29 = (int) (connection._mycur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit29 ;_i = _i + step29 ) {
connection._mycur.setPosition(_i);
// Item height is the measured height of the variables text in _label1's style, plus 50 dip for the
// formula and result rows.
_altura = new StringUtils().MeasureMultilineTextHeight(_label1.getObject(),BA.ObjectToCharSequence(connection._mycur.GetString("variables")))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_altura);
// The tag joins variables, formula and result with ±, the separator that is split again when the
// item becomes visible.
_pnl.setTag((Object)(connection._mycur.GetString("variables")+"\u00b1"+connection._mycur.GetString("formula")+"\u00b1"+connection._mycur.GetString("resultado")));
// The result text is stored as the item's value.
_listviewhistorial._add(_pnl,connection._mycur.GetString("resultado"));
 }
};
// Scrolls to the newest row when any rows were added.
if (_listviewhistorial._getsize()>0) { 
_listviewhistorial._jumptoitem((int) (0));};
_listviewhistorial._refresh();
return "";
}
/**
 * Runs when the filter combo changes; the work is done by the resumable sub below.
 */
public void  _spnfilaspagina_selectedindexchanged(int _index) throws Exception{
ResumableSub_spnFilasPagina_SelectedIndexChanged rsub = new ResumableSub_spnFilasPagina_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}

    /**
     * Fast path for the page-created event, which receives the root view as args[0]. Any other
     * event name returns SubNotFound. The sender is stored first so that Sender works inside the
     * called sub.
     */
    @Override
    public Object callSub(String s, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(int result) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

/**
 * Shows a searching toast, then rebuilds the list. The 100 ms Sleep hands control back to the
 * message loop before the blocking query runs, giving the toast time to appear.
 */
public static class ResumableSub_spnFilasPagina_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spnFilasPagina_SelectedIndexChanged(pagehistorial_c parent,int _index) {
this.parent = parent;
this._index = _index;
}
pagehistorial_c parent;
int _index;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("Searching records")+"..."),false);
parent.__c.Sleep(ba,this,(int) (100));
this.state = 2;
return;
case 2:
this.state = 1;
;
parent._rutina_mostrarhistorial();
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;
}
}
}
}
}
