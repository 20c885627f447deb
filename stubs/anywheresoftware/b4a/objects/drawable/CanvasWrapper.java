// Stand-in for B4A's Canvas library: only its Bitmap type is used.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<android.graphics.Bitmap> {
    }
}
