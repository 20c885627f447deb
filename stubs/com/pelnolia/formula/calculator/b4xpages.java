// Stand-in for the B4XPages library's code module: reaches the pages through the activity's pages manager.
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.BA;

public class b4xpages {
    public static b4xpagesmanager _manager;

    public static b4xmainpage _mainpage(BA ba) {
        return (b4xmainpage) _manager._mainpage;
    }

    public static Object _getpage(BA ba, String id) {
        return _manager._getpage(id);
    }

    public static String _addpage(BA ba, String id, Object page) {
        _manager._addpage(id, page);
        return "";
    }

    public static String _showpage(BA ba, String id) {
        _manager._showpage(id);
        return "";
    }

    public static String _closepage(BA ba, Object page) {
        _manager._closepage(page);
        return "";
    }

    public static b4xpagesmanager._b4amenuitem _addmenuitem(BA ba, Object page, String text) {
        return _manager._addmenuitem(page, text);
    }
}
