// Stand-in for the B4XPages library's B4XPagesManager: the activity's pages, a stack whose top page shows, with its menu.
package com.pelnolia.formula.calculator;

import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class b4xpagesmanager {
    public Object _mainpage;
    private BA ba;
    private FrameLayout container;
    private boolean paused;
    private final HashMap<String, Object> pages = new HashMap<>();
    private final HashMap<Object, View> roots = new HashMap<>();
    private final HashMap<Object, ArrayList<_b4amenuitem>> menus = new HashMap<>();
    private final ArrayList<Object> stack = new ArrayList<>();

    public static class _b4amenuitem {
        public Object Tag;
        public String Title;
        public B4XViewWrapper.B4XBitmapWrapper Bitmap;
        public boolean AddToBar;
    }

    public void _initialize(BA ba, Object mainPage) {
        this.ba = ba;
        container = new FrameLayout(ba.activity);
        ba.activity.setContentView(container);
        _mainpage = mainPage;
        _addpage("MainPage", mainPage);
        _showpage("MainPage");
    }

    private static void raise(Object page, String event, Object... params) {
        ((B4AClass) page).getBA().raiseEvent(null, event, params);
    }

    private Object top() {
        return stack.get(stack.size() - 1);
    }

    public void _addpage(String id, Object page) {
        pages.put(id.toLowerCase(), page);
    }

    public Object _getpage(String id) {
        return pages.get(id.toLowerCase());
    }

    public void _showpage(String id) {
        Object page = _getpage(id);
        if (!stack.isEmpty() && top() == page) return;
        if (!stack.isEmpty()) raise(top(), "b4xpage_disappear");
        stack.remove(page);
        stack.add(page);
        if (!roots.containsKey(page)) {
            AbsoluteLayout root = new AbsoluteLayout(ba.activity);
            container.addView(root);
            roots.put(page, root);
            raise(page, "b4xpage_created", AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), root));
        }
        appear();
    }

    private void appear() {
        for (Object page : roots.keySet()) roots.get(page).setVisibility(page == top() ? View.VISIBLE : View.GONE);
        ba.activity.invalidateOptionsMenu();
        raise(top(), "b4xpage_appear");
    }

    public void _closepage(Object page) {
        if (page == _mainpage || !stack.contains(page)) return;
        if (top() == page) raise(page, "b4xpage_disappear");
        stack.remove(page);
        appear();
    }

    // the back key closes the page on top; false on the main page
    public boolean _handlebackkey() {
        // Unlike B4XPages, which first raises B4XPage_CloseRequest on the top page and closes that
        // page only if the event returns True, this stub closes the top page without asking it.
        if (stack.size() < 2) return false;
        _closepage(top());
        return true;
    }

    public void _activity_pause() {
        paused = true;
        raise(top(), "b4xpage_disappear");
    }

    public void _activity_resume() {
        if (paused) raise(top(), "b4xpage_appear");
        paused = false;
    }

    public _b4amenuitem _addmenuitem(Object page, String text) {
        _b4amenuitem item = new _b4amenuitem();
        item.Tag = text;
        item.Title = text;
        menus.computeIfAbsent(page, p -> new ArrayList<>()).add(item);
        return item;
    }

    public void _createmenu(Menu menu) {
        ArrayList<_b4amenuitem> items = menus.getOrDefault(top(), new ArrayList<>());
        for (int i = 0; i < items.size(); i++) {
            MenuItem m = menu.add(Menu.NONE, i, i, items.get(i).Title);
            if (items.get(i).Bitmap != null) m.setIcon(new BitmapDrawable(ba.activity.getResources(), items.get(i).Bitmap.getObject()));
            if (items.get(i).AddToBar) {
                m.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                // FontAwesome is not shipped, so the icon has no glyph to show: the bar shows the item's word beside it
                TextView word = new TextView(ba.activity.getActionBar().getThemedContext(), null, android.R.attr.actionButtonStyle);
                word.setText(m.getTitle());
                word.setCompoundDrawablesWithIntrinsicBounds(m.getIcon(), null, null, null);
                word.setOnClickListener(v -> ba.activity.onOptionsItemSelected(m));
                m.setActionView(word);
            }
        }
    }

    public void _menuclick(MenuItem item) {
        raise(top(), "b4xpage_menuclick", menus.get(top()).get(item.getItemId()).Tag);
    }
}
