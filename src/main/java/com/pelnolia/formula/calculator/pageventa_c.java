/*
 * Runs a sales page offering two ways to remove ads: watching a rewarded video or buying an in-app
 * product. Creation loads the "layoutVenta" layout, localizes it and positions the top bar. Each
 * time the page appears, a resumable routine connects to billing through the main page's client
 * and queries the product whose id the main page holds. The buy button then shows the price, or
 * the plain localized label if any step fails. Both action buttons hand their work to the main
 * page, and the back button closes this page.
 */
package com.pelnolia.formula.calculator;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import com.android.billingclient.api.ProductDetails;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pageventa_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so every instance shares it: the first instance fills it by reflection over this
	 * class, and later instances pass it to their BA.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * The BA is built only on the first call. Both branches run class_globals, either through
	 * reflection in shell mode or as a raised event, so each call recreates the view wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.pelnolia.formula.calculator.pageventa_c");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.pelnolia.formula.calculator.pageventa_c.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnvideo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btncomprar = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbldescvideo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbldesccomprar = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuatras = null;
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

	// Connects to billing, queries the product price and shows it on the buy button.
	public static class ResumableSub_rutina_obtener_precio extends BA.ResumableSub {
		public ResumableSub_rutina_obtener_precio(com.pelnolia.formula.calculator.pageventa_c parent) {
			this.parent = parent;
		}
		com.pelnolia.formula.calculator.pageventa_c parent;
		/**
		 * Holds the connect result first and is then overwritten by the query result.
		 */
		anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
		anywheresoftware.b4a.objects.collections.List _skudetails = null;
		anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper _sku = null;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

// A state machine: each WaitFor stores the state to resume at and returns. When the event fires,
// resume is called again with the event's arguments in result.
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// Waits for the billing_connected event that ConnectIfNeeded leads to; state 9 reads its result.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", ba, this, b4xpages._mainpage(ba)._billing.ConnectIfNeeded(ba));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 1:
// A failed connection leaves the state at 8, which skips the query and sets the plain label.
this.state = 8;
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Queries one "inapp" product whose id is the main page's _ads_sdk_id.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", ba, this, b4xpages._mainpage(ba)._billing.QuerySkuDetails(ba,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(b4xpages._mainpage(ba)._ads_sdk_id)})));
this.state = 10;
return;
case 10:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
if (true) break;

case 4:
this.state = 7;
// Needs exactly one detail: with zero or several, control runs through states 7 and 8 and the
// button gets the plain label.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sku = new anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper();
// The list element is cast to ProductDetails and wrapped so its formatted price can be read.
_sku = (anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.ProductDetails)(_skudetails.Get((int) (0))));
parent._btncomprar.setText(BA.ObjectToCharSequence(com.pelnolia.formula.calculator.main._loc._localize("BUY PREMIUM VERSION")+" : "+_sku.getPrice()));
// Price shown; skip the fallback text below
return;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = -1;
parent._btncomprar.setText(BA.ObjectToCharSequence(com.pelnolia.formula.calculator.main._loc._localize("BUY PREMIUM VERSION")));
if (true) break;
}
}
}
}
/**
 * Runs on every appearance, so the price label is requested again each time the page is shown.
 */
public String  _b4xpage_appear() throws Exception{
_rutina_obtener_precio();
_rutina_inicializar_colores();
return "";
}
/**
 * Order matters: the layout must load before the view fields are bound, and those views are
 * localized and repositioned only after that.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("layoutVenta",ba);
main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
_rutina_inicializar_layout();
return "";
}
public String  _btncomprar_click() throws Exception{
b4xpages._mainpage(ba)._rutina_removerads();
return "";
}
public String  _btnmenuatras_click() throws Exception{
// Closes the page registered under the id "pageVenta".
b4xpages._closepage(ba,b4xpages._getpage(ba,"pageVenta"));
return "";
}
public String  _btnvideo_click() throws Exception{
b4xpages._mainpage(ba)._activar_rewardedvideo();
return "";
}
/**
 * Only empty wrappers are made here; they get their views when the layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_btnvideo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btncomprar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldescvideo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldesccomprar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuatras = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public Object _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _rutina_inicializar_colores() throws Exception{
return "";
}
public String  _rutina_inicializar_layout() throws Exception{
// Top bar slightly wider than the screen so its border is hidden
_panelmenu.setLeft(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelmenu.setTop(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Extends the bar 2dip past each side. At density 2 on a 720px screen, left is -4 and width is
// 720+8=728, so the bar spans -4 to 724.
_panelmenu.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_panelmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnmenuatras.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btnmenuatras.setTop((int) (0));
// Places the title right after the back button and stretches it to the screen's right edge. A
// 100px button at left 0 on a 720px screen gives a title at left 100, width 620.
_lbltitulopagina.setLeft(_btnmenuatras.getLeft()+_btnmenuatras.getWidth());
_lbltitulopagina.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft());
return "";
}
public void  _rutina_obtener_precio() throws Exception{
// The routine returns at its first WaitFor, so this method does not block while billing is
// contacted.
ResumableSub_rutina_obtener_precio rsub = new ResumableSub_rutina_obtener_precio(this);
rsub.resume(ba, null);
}
public void  _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public void  _billing_skuquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetails) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
