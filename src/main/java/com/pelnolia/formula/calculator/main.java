package com.pelnolia.formula.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.BA;

// The launcher activity: opens the database, loads the texts and starts the pages manager with the main page.
public class main extends Activity {
public BA activityBA;
/**
 * Set before the main page is initialized, because the page localizes its menu and layout through
 * it.
 */
public static com.pelnolia.formula.calculator.localizator _loc = null;
// the formula server's base address; a run or test points it at the local stand-in
public static String _servidor = "https://app-data.example";

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
BA.applicationContext = getApplicationContext();
activityBA = new BA(null, this, null, "com.pelnolia.formula.calculator.main");
activityBA.activity = this;
try {
// Checked exceptions are rethrown unchecked, so a failed start stops the activity instead of
// leaving it half built.
_activity_create(true);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public String  _activity_create(boolean _firsttime) throws Exception{
// a recreated activity closes the database that the one before it opened
if (connection._mysql != null && connection._mysql.IsInitialized()) { connection._mysql.Close(); };
// Statics are reset before the database is opened. The database comes first because the main page
// reads tabla_conf when it is created.
connection._process_globals();
connection._abrirbd(activityBA);
_loc = new com.pelnolia.formula.calculator.localizator();
_loc._initialize(activityBA);
b4xmainpage _mp = new b4xmainpage();
_mp._initialize(activityBA);
// The manager is created after the main page, which it takes as its root page.
b4xpages._manager = new b4xpagesmanager();
b4xpages._manager._initialize(activityBA,_mp);
return "";
}
@Override
protected void onResume() {
super.onResume();
b4xpages._manager._activity_resume();
}
@Override
protected void onPause() {
super.onPause();
b4xpages._manager._activity_pause();
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
b4xpages._manager._createmenu(menu);
return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
b4xpages._manager._menuclick(item);
// Every item is reported as handled, whether or not a page reacts to it.
return true;
}
// the back key closes the page on top, and the app on the main page
@Override
public void onBackPressed() {
if (!b4xpages._manager._handlebackkey()) super.onBackPressed();
}
}
