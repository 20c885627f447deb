// Stand-in for the B4X StringFunctions library (class b4a.StringFunctions2.stringfunctions2); positions are 0-based.
package b4a.StringFunctions2;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class stringfunctions2 extends B4AClass.ImplB4AClass {
    private static final Pattern number = Pattern.compile("^\\s*[-+]?(\\d+\\.?\\d*|\\.\\d+)");

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    public int _at(String s, String x) {
        return s.indexOf(x);
    }

    public String _left(String s, int n) {
        return s.substring(0, Math.max(0, Math.min(n, s.length())));
    }

    public String _right(String s, int n) {
        return s.substring(s.length() - Math.max(0, Math.min(n, s.length())));
    }

    public String _mid(String s, int start, int n) {
        return s.substring(start, Math.min(start + n, s.length()));
    }

    public int _len(String s) {
        return s.length();
    }

    // the number at the start of s, 0 when none
    public double _val(String s) {
        Matcher m = number.matcher(s);
        return m.find() ? Double.parseDouble(m.group().trim()) : 0;
    }

    public List _split(String s, String separator) {
        List list = new List();
        list.setObject(new java.util.ArrayList<Object>(Arrays.asList(s.split(Pattern.quote(separator), -1))));
        return list;
    }

    // replaces every `what` in s with `with`
    public String _stuff(String s, String with, String what) {
        return s.replace(what, with);
    }
}
