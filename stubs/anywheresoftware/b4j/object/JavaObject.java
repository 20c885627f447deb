// Stand-in for B4A's JavaObject: calls a method by name; a text argument for an enum parameter names the constant.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object RunMethod(String name, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || types.length != args.length) continue;
            Object[] values = args.clone();
            for (int i = 0; i < types.length; i++)
                if (types[i].isEnum() && values[i] instanceof String) values[i] = Enum.valueOf((Class<Enum>) types[i], (String) values[i]);
            return m.invoke(getObject(), values);
        }
        throw new NoSuchMethodException(name);
    }
}
