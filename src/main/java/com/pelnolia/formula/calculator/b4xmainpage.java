/*
 * Runs the calculator's main page. On creation it loads the layout, reads the stored fechaBD
 * value, starts the ad and billing clients, and registers six sub-pages with matching localized
 * menu items. Pressing "=" splits the typed text into assignments and a final formula, evaluates
 * them in order with exp4j, shows the result with the configured decimals and appends a row to
 * tabla_historial. The info button reads the "ID-formulaID" tag left on the input to reopen that
 * formula in the database page. A found purchase, a rewarded video and the resumable remove-ads
 * flow all end in _rutina_desactivarads.
 */
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.objecthunter.exp4j.ExpressionBuilder;

// The main page: the calculator. It registers the other pages and opens them from its menu.
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the reflection scan of the class's subs runs once
     * and later instances reuse the map.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call; a later call to _initialize skips this but
        // still reruns class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.formula.calculator.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs _class_globals, which replaces every view wrapper and helper with a fresh object,
        // so calling _initialize again drops what B4XPage_Created set up.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtfuncion = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblresultado = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnigual = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnclearall = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btninfo = null;
public com.pelnolia.formula.calculator.b4xdialog _dialog = null;
public b4a.StringFunctions2.stringfunctions2 _sf = null;
/**
 * Kept as text and parsed with Double.parseDouble when a result is formatted, so it must always
 * hold a number.
 */
public String _numdecimales = "";
public String _fechaanteriorbd = "";
public boolean _mostrarads = false;
public int _iheight = 0;
public String _banneradid = "";
public String _ads_sdk_id = "";
public com.pelnolia.formula.calculator.adshelper _ads = null;
public anywheresoftware.b4a.admobwrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.admobwrapper.RewardedVideoAdWrapper _rewardedvideo = null;
public anywheresoftware.b4a.objects.BillingClientWrapper _billing = null;
public com.pelnolia.formula.calculator.pagebd_c _pagebd = null;
public com.pelnolia.formula.calculator.pagefavoritos_c _pagefavoritos = null;
public com.pelnolia.formula.calculator.pagehistorial_c _pagehistorial = null;
public com.pelnolia.formula.calculator.pageayuda_c _pageayuda = null;
public com.pelnolia.formula.calculator.pageacercade_c _pageacercade = null;
public com.pelnolia.formula.calculator.pageventa_c _pageventa = null;
public com.pelnolia.formula.calculator.main _main = null;
public com.pelnolia.formula.calculator.connection _connection = null;
public com.pelnolia.formula.calculator.b4xpages _b4xpages = null;
/**
 * Only B4XPAGE_CREATED is dispatched by name here; any other sub name gets SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_txtfuncion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblresultado = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnigual = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnclearall = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btninfo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dialog = new com.pelnolia.formula.calculator.b4xdialog();
_sf = new b4a.StringFunctions2.stringfunctions2();
// The defaults give four decimals and ads shown until a purchase or a rewarded video turns them
// off.
_numdecimales = "4";
_fechaanteriorbd = "0";
_mostrarads = true;
_iheight = 0;
_banneradid = "banner-ad-unit";
_ads_sdk_id = "remove_ads";
_ads = new com.pelnolia.formula.calculator.adshelper();
_iad = new anywheresoftware.b4a.admobwrapper.InterstitialAdWrapper();
_rewardedvideo = new anywheresoftware.b4a.admobwrapper.RewardedVideoAdWrapper();
_billing = new anywheresoftware.b4a.objects.BillingClientWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("MainPage",ba);
_sf._initialize(ba);
_dialog._initialize(ba,_root);
// Read once per page creation from the configuration table.
_fechaanteriorbd = connection._mysql.ExecQuerySingleResult("SELECT valor FROM tabla_conf WHERE item='fechaBD'");
// ads until the premium version is owned
_ads._initialize(ba);
// The adaptive size comes back as a map; its "height" entry is cast to int and kept as the banner
// height until ads are turned off.
_iheight = (int) (BA.ObjectToNumber(_ads._getadaptiveadsize().Get((Object)("height"))));
_iad.Initialize(ba,"iad","interstitial-ad-unit");
_iad.LoadAd();
_rewardedvideo.Initialize(ba,"rewardedvideo","rewarded-ad-unit");
_rewardedvideo.LoadAd();
_billing.Initialize(ba,"billing");
_billing.ConnectIfNeeded(ba);
// Each page is created, initialized and registered under the name that _b4xpage_menuclick later
// passes to _showpage, so the two spellings must match exactly.
_pagebd = new com.pelnolia.formula.calculator.pagebd_c();
_pagebd._initialize(ba);
b4xpages._addpage(ba,"pageBD",_pagebd);
_pagefavoritos = new com.pelnolia.formula.calculator.pagefavoritos_c();
_pagefavoritos._initialize(ba);
b4xpages._addpage(ba,"pageFavoritos",_pagefavoritos);
_pagehistorial = new com.pelnolia.formula.calculator.pagehistorial_c();
_pagehistorial._initialize(ba);
b4xpages._addpage(ba,"pageHistorial",_pagehistorial);
_pageayuda = new com.pelnolia.formula.calculator.pageayuda_c();
_pageayuda._initialize(ba);
b4xpages._addpage(ba,"pageAyuda",_pageayuda);
_pageacercade = new com.pelnolia.formula.calculator.pageacercade_c();
_pageacercade._initialize(ba);
b4xpages._addpage(ba,"pageAcercaDe",_pageacercade);
_pageventa = new com.pelnolia.formula.calculator.pageventa_c();
_pageventa._initialize(ba);
b4xpages._addpage(ba,"pageVenta",_pageventa);
// The localized title is also the item's tag; _b4xpage_menuclick compares it with the same six
// localized strings in the same order.
b4xpages._addmenuitem(ba,this,main._loc._localize("Formula database"));
b4xpages._addmenuitem(ba,this,main._loc._localize("Favorites"));
b4xpages._addmenuitem(ba,this,main._loc._localize("History"));
b4xpages._addmenuitem(ba,this,main._loc._localize("Help"));
b4xpages._addmenuitem(ba,this,main._loc._localize("About"));
b4xpages._addmenuitem(ba,this,main._loc._localize("Premium"));
// Runs last, after the layout is loaded, so the root view's texts are passed through the
// localizer.
main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
return "";
}
public String  _b4xpage_menuclick(Object _tag) throws Exception{
// switchObjectToInt gives the index of the first string equal to the tag; a tag equal to none of
// them matches no case and shows nothing.
switch (BA.switchObjectToInt(_tag,main._loc._localize("Formula database"),main._loc._localize("Favorites"),main._loc._localize("History"),main._loc._localize("Help"),main._loc._localize("About"),main._loc._localize("Premium"))) {
case 0: {
b4xpages._showpage(ba,"pageBD");
 break; }
case 1: {
b4xpages._showpage(ba,"pageFavoritos");
 break; }
case 2: {
b4xpages._showpage(ba,"pageHistorial");
 break; }
case 3: {
b4xpages._showpage(ba,"pageAyuda");
 break; }
case 4: {
b4xpages._showpage(ba,"pageAcercaDe");
 break; }
case 5: {
b4xpages._showpage(ba,"pageVenta");
 break; }
}
;
return "";
}
public String  _btnclearall_click() throws Exception{
// Clearing the tag too means a later info click finds no "-" and does nothing.
_txtfuncion.setText(BA.ObjectToCharSequence(""));
_txtfuncion.setTag((Object)(""));
_lblresultado.setText(BA.ObjectToCharSequence(""));
return "";
}
// "[description]:" is dropped; the parts before the last ";" or new line are the variables ("name = expression"),
// the last part is the formula
public String  _btnigual_click() throws Exception{
String _texto = "";
String _variables = "";
String _formula = "";
int _corte = 0;
double _resultado = 0;
HashMap<String, Double> _valores = new HashMap<String, Double>();
_texto = _txtfuncion.getText();
// A leading description ends at the first "]:" and is dropped with it: "[Area of a
// circle]:r=3;pi*r^2" becomes "r=3;pi*r^2".
if (_texto.startsWith("[") && _sf._at(_texto,"]:")>0) { 
_texto = _texto.substring(_sf._at(_texto,"]:")+2);
 };
// The last ";" or newline splits assignments from formula. For "r=2; pi*r^2" the cut is at 3,
// giving variables "r=2" and formula "pi*r^2"; with no separator the cut is -1, variables is empty
// and the whole text is the formula.
_corte = Math.max(_texto.lastIndexOf(";"),_texto.lastIndexOf("\n"));
_variables = _texto.substring(0,Math.max(_corte,0)).trim();
_formula = _texto.substring(_corte+1).trim();
try { 
// Each assignment is evaluated with the values defined before it, so "a = 2\nb = a*3\nb-a" sets
// a=2, then b=6, and gives 4; blank parts are skipped and a repeated name keeps its last value.
for (String _parte : _variables.split("[;\n]")) {
if (_parte.trim().equals("")) continue;
_valores.put(_parte.substring(0,_sf._at(_parte,"=")).trim(),_evaluar(_parte.substring(_sf._at(_parte,"=")+1),_valores));
}
// exp4j throws on bad syntax such as "2*" or an undeclared name; the catch below reports it the
// same way as a non-finite result.
_resultado = _evaluar(_formula,_valores);
// NaN or infinity (sqrt(-1), log(0)) is no result: SQLite takes no such number
if (!Double.isFinite(_resultado)) throw new ArithmeticException(Double.toString(_resultado));
 } 
       catch (Exception e) {
			// On any failure the label is cleared and the method returns before the history
			// insert, so a failed calculation stores no row.
			ba.setLastException(e);
_lblresultado.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("Error in the formula")+": "+e.getMessage()),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_lblresultado.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_resultado,(int) (1),(int)(Double.parseDouble(_numdecimales)),(int) (0),false)));
// fecha is the current time in milliseconds, and variables is NULL when there are none. The finite
// check above keeps Double.toString to plain numeric literals.
connection._mysql.ExecNonQuery("INSERT INTO tabla_historial (fecha, variables, formula, resultado) VALUES ("+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+","+(_variables.equals("") ? "NULL" : "'"+_sf._stuff(_variables,"''","'")+"'")+",'"+_sf._stuff(_formula,"''","'")+"',"+Double.toString(_resultado)+")");
return "";
}
public double  _evaluar(String _expresion,HashMap<String, Double> _valores) throws Exception{
// The map's keys are declared as variables before build, so names like r are accepted, while pi
// comes from exp4j's built-in constants.
return new ExpressionBuilder(_expresion).variables(_valores.keySet()).build().setVariables(_valores).evaluate();
}
// the field's tag is "ID-formulaID": ID 0 is a formula of the database, another ID a favourite
public String  _btninfo_click() throws Exception{
String _tag = "";
int _id = 0;
int _formulaid = 0;
_tag = BA.ObjectToString(_txtfuncion.getTag());
// A cleared or never-set tag has no "-", so nothing is opened.
if (_sf._at(_tag,"-")<0) { 
return "";
 };
// "0-4" gives id 0 and formula 4; "12-2" gives favourite 12, which holds formula 2.
_id = (int) (_sf._val(_sf._left(_tag,_sf._at(_tag,"-"))));
_formulaid = (int) (_sf._val(_tag.substring(_sf._at(_tag,"-")+1)));
// the favourite or formula may have been deleted since it was loaded: there is nothing to show
if (connection._mysql.ExecQuerySingleResult(_id==0 ? "SELECT formulaID FROM tabla_formulas WHERE formulaID="+_formulaid : "SELECT ID FROM tabla_favoritos WHERE ID="+_id)==null) { 
return "";
 };
// A database formula opens the formula modal by formula id; a favourite opens the favourite modal
// by its own ID.
if (_id==0) { 
_pagebd._rutina_mostrarpanelmodal(_formulaid,true);
 }else {
_pagebd._rutina_mostrarpanelmodal2(_id);
 };
return "";
}
public String  _recuperarformula(String _f) throws Exception{
_txtfuncion.setText(BA.ObjectToCharSequence(_f));
return "";
}
public String  _recuperarresultado(String _r) throws Exception{
// Appends rather than replaces: "1+" followed by result "14" becomes "1+14".
_txtfuncion.setText(BA.ObjectToCharSequence(_txtfuncion.getText()+_r));
return "";
}
/**
 * Only these two in-memory fields change; code that reads them afterwards sees no ads and a zero
 * banner height.
 */
public String  _rutina_desactivarads() throws Exception{
_mostrarads = false;
_iheight = (int) (0);
return "";
}
// at start: an owned premium purchase turns the ads off
public String  _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
if (_result.getIsSuccess()) { 
// Owned in-app purchases come back in _billing_purchasesqueryresult, which passes them to the same
// handler as new purchases.
_billing.QueryPurchases(ba,"inapp");
 };
return "";
}
public String  _billing_purchasesqueryresult(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
_billing_purchasesupdated(_result,_purchases);
return "";
}
public String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
if (_result.getIsSuccess()) { 
for (Object _p : _purchases.getObject()) {
// Any purchase whose products include the premium id turns the ads off.
if (((com.android.billingclient.api.Purchase) _p).getProducts().contains(_ads_sdk_id)) { 
_rutina_desactivarads();
 };
}
 };
return "";
}
public String  _rewardedvideo_rewarded(Object _item) throws Exception{
_rutina_desactivarads();
return "";
}
public String  _activar_rewardedvideo() throws Exception{
// If the video has not finished loading, a toast is shown instead.
if (_rewardedvideo.getReady()) { 
_rewardedvideo.Show(ba);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("No video is available, try again later")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public void  _rutina_removerads() throws Exception{
// Starts the state machine at state 0; the call returns as soon as the first WaitFor suspends it.
ResumableSub_rutina_removerAds rsub = new ResumableSub_rutina_removerAds(this);
rsub.resume(ba, null);
}
// Connects, queries the premium product and opens its purchase flow; Billing_PurchasesUpdated completes it.
public static class ResumableSub_rutina_removerAds extends BA.ResumableSub {
public ResumableSub_rutina_removerAds(com.pelnolia.formula.calculator.b4xmainpage parent) {
this.parent = parent;
}
com.pelnolia.formula.calculator.b4xmainpage parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

// State 0 waits for the connection, state 1 checks it and waits for the product details, state 2
// launches the purchase flow, and -1 ends. Each WaitFor sets the next state before returning, and
// the framework calls resume again with the event's arguments.
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", ba, this, parent._billing.ConnectIfNeeded(ba));
return;
case 1:
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
// Set to -1 before the success test, so a failed connection breaks out of the switch and the next
// loop pass returns.
this.state = -1;
if (_result.getIsSuccess()) { 
this.state = 2;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", ba, this, parent._billing.QuerySkuDetails(ba,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._ads_sdk_id)})));
return;
 }
if (true) break;
case 2:
this.state = -1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
// Only one id was asked for, so exactly one detail entry is needed before the flow is launched;
// any other outcome is only logged.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
parent._billing.LaunchBillingFlow(ba,(com.android.billingclient.api.ProductDetails)(_skudetails.Get((int) (0))));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("1","product not available: "+parent._ads_sdk_id,0);
 };
if (true) break;
}
}
}
}
}
