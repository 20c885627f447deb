// Stand-in for B4A's B4XView (XUI library): any view, with the text members of the views that have one.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public void setTextSize(float size) {
        ((TextView) getObject()).setTextSize(size);
    }

    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        loadLayout((ViewGroup) getObject(), layout, ba);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Negative = -2;
        public static final int DialogResponse_Cancel = -3;
        public static final int Color_White = Color.WHITE;

        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper panel = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new AbsoluteLayout(ba.activity));
            panel.innerInitialize(ba, eventName);
            return panel;
        }

        public int Color_RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }

        // FontAwesome is not shipped: its glyphs are drawn with the default font
        public B4XFont CreateFontAwesome(float size) {
            B4XFont font = AbsObjectWrapper.ConvertToWrapper(new B4XFont(), Typeface.DEFAULT);
            font.size = size;
            return font;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static class B4XFont extends AbsObjectWrapper<Typeface> {
        public float size;
    }
}
