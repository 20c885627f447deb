// Stand-in for the B4A runtime's Common: the language's keywords, as static members.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final B4AApplication Application = null;
    public static final DialogResponse DialogResponse = null;
    public static final Colors Colors = null;
    public static Dialog progressDialog;

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (BA.applicationContext.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    // 100%y is the height that the activity gives its pages: the screen below its action bar
    public static int PerYToCurrent(float percent, BA ba) {
        int height = BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        TypedValue bar = new TypedValue();
        if (ba.activity.getActionBar() != null && ba.activity.getActionBar().isShowing() && ba.activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, bar, true))
            height -= TypedValue.complexToDimensionPixelSize(bar.data, ba.activity.getResources().getDisplayMetrics());
        return (int) (height * percent / 100);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.lastException;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    // the pressed button raises msgbox_result on ba with its DialogResponse value
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                    CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        // The event is raised with a null sender and the method returns nothing, unlike B4A, whose
        // Msgbox2Async returns an object that is then the sender of msgbox_result.
        DialogInterface.OnClickListener click = (d, which) -> ba.raiseEventFromUI(null, "msgbox_result", which);
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setMessage(message).setTitle(title).setCancelable(cancelable);
        if (!positive.isEmpty()) b.setPositiveButton(positive, click);
        if (!cancel.isEmpty()) b.setNeutralButton(cancel, click);
        if (!negative.isEmpty()) b.setNegativeButton(negative, click);
        b.setOnCancelListener(d -> ba.raiseEventFromUI(null, "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
        b.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static void StartActivity(BA ba, Object intent) {
        ba.activity.startActivity((Intent) intent);
    }

    // calls the sub of a class instance, or of a module given by its class, from the main looper
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        BA.handler.post(() -> {
            if (component instanceof B4AClass) {
                ((B4AClass) component).getBA().raiseEvent(null, sub, argument);
                return;
            }
            try {
                for (Method m : ((Class<?>) component).getMethods())
                    if (m.getName().equalsIgnoreCase("_" + sub)) m.invoke(null, argument);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        BA.waitFor(event, ba, rsub, senderFilter);
    }

    public static void Sleep(BA ba, BA.ResumableSub rsub, int milliseconds) {
        BA.handler.postDelayed(() -> BA.resume(ba, rsub, null), milliseconds);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new java.util.ArrayList<>(Arrays.asList(array)));
        return list;
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean grouping) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    // the identity of a pending call: the event that completes it is raised with it as sender
    public static class ResumableSubWrapper {
    }
}
