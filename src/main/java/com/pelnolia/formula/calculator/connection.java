/*
 * Opens the app's SQLite database, formulas.db in the app's files folder, and creates its four
 * tables when they are missing: formulas, favourites, a calculation history and key/value
 * settings. _process_globals has to run before _abrirbd, because _mysql is null until then and
 * _abrirbd calls Initialize on it. Every CREATE uses IF NOT EXISTS, so _abrirbd can run again on
 * each start.
 */
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

// Code module: the app's database, with its tables created when missing.
public class connection {
public static SQL _mysql = null;
public static SQL.CursorWrapper _mycur = null;
public static String _process_globals() throws Exception{
_mysql = new SQL();
_mycur = new SQL.CursorWrapper();
return "";
}
public static String _abrirbd(BA _ba) throws Exception{
_mysql.Initialize(BA.applicationContext.getFilesDir().getPath(),"formulas.db",true);
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tabla_formulas (formulaID INTEGER, areaID INTEGER, areaTrad TEXT, categoriaID INTEGER, categoriaTrad TEXT, subcategoriaID INTEGER, subcategoriaTrad TEXT, descripcionCorta TEXT, formula TEXT, variables TEXT, descripcionLarga TEXT, imagenFormula TEXT)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tabla_favoritos (ID INTEGER PRIMARY KEY AUTOINCREMENT, formulaID INTEGER, descripcion TEXT, formula TEXT, variables TEXT, enlace TEXT, imagenFormula TEXT, fecha TEXT, estrella INTEGER DEFAULT 0, posicion INTEGER DEFAULT 0, usos INTEGER DEFAULT 0)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tabla_historial (id INTEGER PRIMARY KEY AUTOINCREMENT, fecha INTEGER, variables TEXT, formula TEXT, resultado REAL)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tabla_conf (item TEXT, valor TEXT)");
// the formula database's date: '0' until the first download
if (_mysql.ExecQuerySingleResult("SELECT valor FROM tabla_conf WHERE item='fechaBD'")==null) { 
// This runs only when the lookup gives null, so repeated opens keep a single fechaBD row;
// tabla_conf has no unique key that would enforce this.
_mysql.ExecNonQuery("INSERT INTO tabla_conf (item, valor) VALUES ('fechaBD', '0')");
 };
return "";
}
}
