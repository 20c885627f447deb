// Stand-in for the B4X xCustomListView library (b4a.example3.customlistview): panels stacked in a ScrollView.
// Events: ItemClick(index, value) and VisibleRangeChanged(first, last), never raised for an empty list.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.DesignerCustomView;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass implements DesignerCustomView {
    public B4XViewWrapper _sv;
    public B4XViewWrapper _designerlabel;
    private B4XViewWrapper base;
    private AbsoluteLayout items;
    private String eventName;
    private final ArrayList<View> panels = new ArrayList<>();
    private int first = -1, last = -1;

    private static B4XViewWrapper wrap(Object view) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view);
    }

    public Object _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        return this;
    }

    public void _designercreateview(Object baseView, LabelWrapper label, Map props) {
        base = wrap(baseView);
        ScrollView sv = new ScrollView(base.getObject().getContext());
        items = new AbsoluteLayout(sv.getContext());
        sv.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ((ViewGroup) baseView).addView(sv, new AbsoluteLayout.LayoutParams(base.getWidth(), base.getHeight(), 0, 0));
        sv.setOnScrollChangeListener((v, x, y, oldX, oldY) -> visibleRange(false));
        _sv = wrap(sv);
        // The designer's label and props arguments are ignored: DesignerLabel is a new blank
        // label, where the library keeps the label the designer gives.
        _designerlabel = wrap(new TextView(sv.getContext()));
    }

    public B4XViewWrapper _getbase() {
        return base;
    }

    public void _add(B4XViewWrapper panel, Object value) {
        _insertat(panels.size(), panel, value);
    }

    public void _insertat(int index, B4XViewWrapper panel, Object value) {
        View v = panel.getObject();
        v.setOnClickListener(x -> ba.raiseEvent(this, eventName + "_itemclick", panels.indexOf(v), value));
        panels.add(index, v);
        items.addView(v);
        arrange();
    }

    private void arrange() {
        int top = 0;
        for (View v : panels) {
            B4XViewWrapper p = wrap(v);
            p.setTop(top);
            // Panels are stacked with no gap, where the library puts a divider of its DividerSize
            // between items.
            top += p.getHeight();
        }
        wrap(items).setHeight(top);
    }

    public void _clear() {
        items.removeAllViews();
        panels.clear();
        arrange();
        first = last = -1;
    }

    public int _getsize() {
        return panels.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        return wrap(panels.get(index));
    }

    public void _jumptoitem(int index) {
        _sv.getObject().scrollTo(0, wrap(panels.get(index)).getTop());
        visibleRange(false);
    }

    public void _refresh() {
        visibleRange(true);
    }

    // raises VisibleRangeChanged with the items that the scroll view shows
    private void visibleRange(boolean always) {
        if (panels.isEmpty()) return;
        int y = _sv.getObject().getScrollY(), bottom = y + _sv.getHeight(), top = 0, f = -1, l = 0;
        for (int i = 0; i < panels.size(); i++) {
            int h = wrap(panels.get(i)).getHeight();
            if (f < 0 && top + h > y) f = i;
            if (top < bottom) l = i;
            top += h;
        }
        if (f < 0) f = panels.size() - 1;
        if (always || f != first || l != last) {
            first = f;
            last = l;
            ba.raiseEvent(this, eventName + "_visiblerangechanged", f, l);
        }
    }
}
