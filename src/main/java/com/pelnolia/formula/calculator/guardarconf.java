/*
 * Keeps one static instance and a set of references to other modules that all start null, with no
 * logic beyond an empty globals hook and an object accessor that always throws.
 */
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class guardarconf {

    private static guardarconf mostCurrent = new guardarconf();
    public static Object getObject() {
        // Any call fails with a RuntimeException, so no object can be obtained through this
        // method.
        throw new RuntimeException("Code module does not support this method.");
    }
    public static String _process_globals() throws Exception{
        // Sets up no process-level state and returns an empty string.
        return "";
    }
    /**
     * Nothing in this class assigns these fields, so each stays null unless set from outside.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public connection _connection = null;
    public dbutils _dbutils = null;
    public imagedownloader _imagedownloader = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
}
