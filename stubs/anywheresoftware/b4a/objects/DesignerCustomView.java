// Stand-in for B4A's designer custom view contract: LoadLayout creates the view's class on the placeholder panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public interface DesignerCustomView {
    Object _initialize(BA ba, Object callback, String eventName) throws Exception;

    void _designercreateview(Object base, LabelWrapper label, Map props) throws Exception;
}
