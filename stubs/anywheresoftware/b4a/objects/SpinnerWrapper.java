// Stand-in for B4A's Spinner: a list of texts drawn in the chosen text colour.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private Items items() {
        if (getObject().getAdapter() == null) getObject().setAdapter(new Items(getObject()));
        return (Items) getObject().getAdapter();
    }

    public void Add(String item) {
        items().add(item);
    }

    public void setTextColor(int color) {
        items().textColor = color;
        items().notifyDataSetChanged();
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    private static class Items extends ArrayAdapter<String> {
        int textColor = android.graphics.Color.BLACK;

        Items(Spinner spinner) {
            super(spinner.getContext(), android.R.layout.simple_spinner_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setTextColor(textColor);
            return v;
        }
    }
}
