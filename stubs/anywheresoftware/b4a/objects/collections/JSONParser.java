// Stand-in for B4A's JSONParser, on org.json: objects come back as java.util.Map, arrays as java.util.List, JSON null as null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public List NextArray() throws JSONException {
        List list = new List();
        list.setObject(convert(new JSONArray(text)));
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            java.util.List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(convert(a.get(i)));
            return list;
        }
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            java.util.Map<Object, Object> map = new HashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(o.get(key)));
            }
            return map;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
