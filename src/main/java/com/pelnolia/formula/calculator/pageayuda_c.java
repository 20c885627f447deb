/*
 * Builds and runs a help page with the same lifecycle as the other pages: _initialize creates the
 * wrappers, then B4XPage_Created loads the layout, positions the menu bar, ad panel and text view,
 * initializes the text engine and localizes the views. When the main page's _mostrarads flag is
 * set, a banner ad is created using the size map and ad id held by the main page. Each time the
 * page appears, the text view is filled with two localized help paragraphs if it is still empty.
 */
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pageayuda_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one method table, which is loaded by the first instance to
     * initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.formula.calculator.pageayuda_c");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", pageayuda_c.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelads = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public com.pelnolia.formula.calculator.bbcodeview _bbcodeview1 = null;
public com.pelnolia.formula.calculator.bctextengine _textengine = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuatras = null;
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
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _b4xpage_appear() throws Exception{
// Fill the help text only the first time the page is shown
if ((_bbcodeview1._gettext()).equals("")) { 
// Chr(13)+Chr(10) appears twice, which puts a blank line between the two help paragraphs.
_bbcodeview1._settext(_main._loc._localize("z_descAyuda1")+BA.ObjectToString(__c.Chr((int) (13)))+BA.ObjectToString(__c.Chr((int) (10)))+BA.ObjectToString(__c.Chr((int) (13)))+BA.ObjectToString(__c.Chr((int) (10)))+_main._loc._localize("z_descAyuda2"));
 };
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("layoutAyuda",ba);
// The layout routine may call _loadads, so any ad is requested while the page is still being
// created.
_rutina_inicializar_layout();
_textengine._initialize(ba,_root);
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
return "";
}
public String  _btnmenuatras_click() throws Exception{
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageAyuda"));
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_panelads = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_bbcodeview1 = new com.pelnolia.formula.calculator.bbcodeview();
_textengine = new com.pelnolia.formula.calculator.bctextengine();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuatras = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _loadads() throws Exception{
anywheresoftware.b4a.objects.collections.Map _adsize = null;
_adsize = new anywheresoftware.b4a.objects.collections.Map();
// The map supplies three keys: "native" for the ad size object, and "width" and "height" for the
// view bounds.
_adsize = _b4xpages._mainpage(ba)._ads._getadaptiveadsize();
// "BannerAd" is the event prefix for the ad's events, and the ad id comes from the main page.
_bannerad.Initialize2(ba,"BannerAd",_b4xpages._mainpage(ba)._banneradid,_adsize.Get((Object)("native")));
// The ad view sits at the panel's top-left corner, sized by the map's width and height.
_panelads.AddView((android.view.View)(_bannerad.getObject()),(int) (0),(int) (0),(int)(BA.ObjectToNumber(_adsize.Get((Object)("width")))),(int)(BA.ObjectToNumber(_adsize.Get((Object)("height")))));
_bannerad.LoadAd();
return "";
}
public String  _rutina_inicializar_layout() throws Exception{
// Top menu bar: full width, back button on the left, title filling the rest
_panelmenu.setLeft((int) (-__c.DipToCurrent((int) (2))));
_panelmenu.setTop((int) (-__c.DipToCurrent((int) (2))));
_panelmenu.setWidth((int) (__c.PerXToCurrent((float) (100),ba)+__c.DipToCurrent((int) (4))));
_panelmenu.setHeight(__c.DipToCurrent((int) (50)));
_btnmenuatras.setLeft(__c.DipToCurrent((int) (0)));
_btnmenuatras.setTop((int) (0));
_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
_lbltitulopagina.setWidth((int) (__c.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()));
// The menu sits at -2 dip and is 50 dip tall, so its bottom edge is at 48 dip; the panel top of 50
// - 2 = 48 dip therefore sits flush under it.
_panelads.setTop((int) (_panelmenu.getHeight()-__c.DipToCurrent((int) (2))));
// The ad panel takes its height from the main page's _iheight before deciding whether ads are
// shown.
_panelads.setHeight(_b4xpages._mainpage(ba)._iheight);
if (_b4xpages._mainpage(ba)._mostrarads) { 
_loadads();}
else {
// No ads: collapse the ad panel
_panelads.setHeight((int) (0));
_bbcodeview1._mbase.setTop((int) (0));
_bbcodeview1._mbase.setHeight(__c.PerYToCurrent((float) (100),ba));
_bbcodeview1._sv.setHeight(__c.PerYToCurrent((float) (100),ba));};
// Text view fills the space below the ad panel
_bbcodeview1._mbase.setTop((int) (_panelads.getTop()+_panelads.getHeight()));
// Height is the screen height minus the top: on a 640 dip screen with no ads, 640 - 48 = 592 dip.
_bbcodeview1._mbase.setHeight(__c.PerYToCurrent((float) (100),ba)-_bbcodeview1._mbase.getTop());
// The scroll view is matched to the base so the whole text area scrolls within the visible space.
_bbcodeview1._sv.setHeight(_bbcodeview1._mbase.getHeight());
return "";
}
}
