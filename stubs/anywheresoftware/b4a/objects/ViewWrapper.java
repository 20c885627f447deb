// Stand-in for B4A's ViewWrapper: a view placed by absolute Left/Top/Width/Height in its panel (AbsoluteLayout).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.Locale;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    // sets the view's event listeners for the subs that the target has
    public void innerInitialize(BA ba, String eventName) {
        // Only a Click sub is wired here; B4A's ViewWrapper also raises LongClick when the target
        // has that sub.
        if (ba.subExists(eventName + "_click")) getObject().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
    }

    private ViewGroup.LayoutParams lp() {
        if (getObject().getLayoutParams() == null) getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        return getObject().getLayoutParams();
    }

    private void set(int x, int y, int width, int height) {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof AbsoluteLayout.LayoutParams) {
            ((AbsoluteLayout.LayoutParams) p).x = x;
            ((AbsoluteLayout.LayoutParams) p).y = y;
        }
        p.width = width;
        p.height = height;
        getObject().setLayoutParams(p);
    }

    public int getLeft() {
        return lp() instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp()).x : getObject().getLeft();
    }

    public int getTop() {
        return lp() instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp()).y : getObject().getTop();
    }

    public int getWidth() {
        return lp().width >= 0 ? lp().width : getObject().getWidth();
    }

    public int getHeight() {
        return lp().height >= 0 ? lp().height : getObject().getHeight();
    }

    public void setLeft(int left) {
        set(left, getTop(), lp().width, lp().height);
    }

    public void setTop(int top) {
        set(getLeft(), top, lp().width, lp().height);
    }

    public void setWidth(int width) {
        set(getLeft(), getTop(), width, lp().height);
    }

    public void setHeight(int height) {
        set(getLeft(), getTop(), lp().width, height);
    }

    /**
     * The duration is ignored and the view moves at once, where B4A animates the change over that
     * many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        set(left, top, width, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    // inflates res/layout/<name>.xml (a <merge> of AbsoluteLayout children) into the panel and binds each view
    // that has an id to the field "_" + id of ba's target
    public static void loadLayout(ViewGroup panel, String name, BA ba) throws Exception {
        Context c = panel.getContext();
        int first = panel.getChildCount();
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name.toLowerCase(Locale.ROOT), "layout", c.getPackageName()), panel, true);
        for (int i = first; i < panel.getChildCount(); i++) bind(panel.getChildAt(i), ba);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(View v, BA ba) throws Exception {
        if (v.getId() != View.NO_ID) {
            String id = v.getResources().getResourceEntryName(v.getId()).toLowerCase(Locale.ROOT);
            Field f = null;
            for (Field candidate : ba.target.getClass().getFields()) if (candidate.getName().equals("_" + id)) f = candidate;
            Object value = f == null ? new ViewWrapper() : f.getType().getDeclaredConstructor().newInstance();
            if (value instanceof DesignerCustomView) {
                ((DesignerCustomView) value)._initialize(ba, ba.target, id);
                ((DesignerCustomView) value)._designercreateview(v, null, null);
            } else {
                ((ViewWrapper) value).setObject(v);
                ((ViewWrapper) value).innerInitialize(ba, id);
            }
            if (f != null) f.set(ba.target, value);
        }
        if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bind(((ViewGroup) v).getChildAt(i), ba);
    }
}
