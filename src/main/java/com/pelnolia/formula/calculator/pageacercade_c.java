/*
 * Builds and runs an about page for the app. The framework calls _initialize first, which sets up
 * the BA context and runs _class_globals to create the view and dialog wrappers. Raising
 * B4XPage_Created through callSub then runs _b4xpage_created, which loads the layout, sizes the
 * menu bar, centers the icon, shows the app version and localizes every view. Click handlers close
 * the page, open a web page through a view intent, or show the localized terms text in a dialog.
 * The dialog runs as a resumable sub whose resume loop carries on from where it stopped once the
 * dialog completes.
 */
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pageacercade_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one method table: the first instance to initialize loads it
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize on the same instance keeps its existing BA but still reruns
        // class_globals, which replaces every field with a fresh wrapper.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.formula.calculator.pageacercade_c");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", pageacercade_c.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.pelnolia.formula.calculator.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblicono = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblversion = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnpolitica = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblnombrecorto = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblnombre = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblcorreo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuatras = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblweb = null;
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
 * Only B4XPAGE_CREATED is dispatched directly here; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender in a thread-bound holder so the called sub can read it as Sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _b4xpage_appear() throws Exception{
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// LoadLayout binds the layout's views to the matching wrapper fields, so it must run before any of
// those fields are sized or given text.
_root.LoadLayout("layoutAcercaDe",ba);
// The dialog is attached to the page root here, before the terms button can be clicked, because
// the click handler calls _showtemplate on it.
_dialog._initialize(ba,_root);
_rutina_inicializar_layout();
// Center the icon horizontally
_lblicono.setLeft((int) (__c.PerXToCurrent((float) (50),ba)-_lblicono.getWidth()/(double)2));
_lblversion.setText(BA.ObjectToCharSequence(_main._loc._localize("Version")+": "+__c.Application.getVersionName()));
// The root is wrapped as a PanelWrapper because _localizelayout takes a panel, and it runs after
// the version text has been set.
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
return "";
}
public String  _btnmenuatras_click() throws Exception{
// Closes the page registered under the id "pageAcercaDe", so this id must match the one used when
// the page was added.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageAcercaDe"));
return "";
}
public void  _btnpolitica_click() throws Exception{
// A new state object is created on each click; resuming it with a null result starts at state 0.
ResumableSub_btnPolitica_Click rsub = new ResumableSub_btnPolitica_Click(this);
rsub.resume(ba, null);
}
// Shows the terms text in a dialog and waits for the user's answer
public static class ResumableSub_btnPolitica_Click extends BA.ResumableSub {
public ResumableSub_btnPolitica_Click(com.pelnolia.formula.calculator.pageacercade_c parent) {
this.parent = parent;
}
com.pelnolia.formula.calculator.pageacercade_c parent;
/**
 * Kept as a field so the template survives the suspension while the dialog is open.
 */
com.pelnolia.formula.calculator.b4xlongtexttemplate _texto = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_texto = new com.pelnolia.formula.calculator.b4xlongtexttemplate();
_texto._initialize(ba);
_texto._text = parent._main._loc._localize("z_descTerminos");
// WaitFor registers this object to be resumed on the "complete" event of the value returned by
// _showtemplate. Setting state 5 and returning ends this pass until that event arrives.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(_texto,parent._main._loc._localize("OK"),"","")));
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] holds the dialog response as an Integer.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only a positive response goes to state 3; any other response skips straight to state 4.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("315073288","Politica de privacidad leida",0);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _complete(int _result) throws Exception{
}
/**
 * Runs on every _initialize, so reinitializing discards any views and dialog created earlier.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new com.pelnolia.formula.calculator.b4xdialog();
_lblicono = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblversion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnpolitica = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblnombrecorto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblnombre = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblcorreo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuatras = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblweb = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// Returns the instance itself, so creation and initialization can be written as one expression.
return this;
}
public String  _lblweb_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"https://app-homepage.example");
__c.StartActivity(ba,(Object)(_in.getObject()));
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
// The title takes the width left after the button: with a 1080 px screen and a 150 px button at 0,
// the title sits at 150 and is 930 px wide.
_lbltitulopagina.setWidth((int) (__c.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()));
return "";
}
}
