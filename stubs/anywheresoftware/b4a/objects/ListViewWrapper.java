// Stand-in for B4A's ListView: single line items with a value each; ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        getObject().setAdapter(new Items(new TextView(getObject().getContext())));
        // Only ItemClick is wired, with the clicked row's position and value; B4A's ListView also
        // raises ItemLongClick, which this stub never does.
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, items().values.get(position)));
    }

    private Items items() {
        return (Items) getObject().getAdapter();
    }

    public SingleLineLayout getSingleLineLayout() {
        return items().layout;
    }

    public void Clear() {
        items().texts.clear();
        items().values.clear();
        items().notifyDataSetChanged();
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        items().texts.add(text);
        items().values.add(value);
        items().notifyDataSetChanged();
    }

    public static class SingleLineLayout {
        public final LabelWrapper Label;
        int itemHeight = 50;

        SingleLineLayout(TextView label) {
            Label = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), label);
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    // rows are labels styled as the single line layout's label
    private static class Items extends BaseAdapter {
        final ArrayList<CharSequence> texts = new ArrayList<>();
        final ArrayList<Object> values = new ArrayList<>();
        final SingleLineLayout layout;

        Items(TextView label) {
            layout = new SingleLineLayout(label);
        }

        public int getCount() {
            return texts.size();
        }

        public Object getItem(int position) {
            return texts.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView style = layout.Label.getObject();
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.itemHeight));
            row.setTextSize(0, style.getTextSize());
            row.setTextColor(style.getTextColors());
            row.setText(texts.get(position));
            return row;
        }
    }
}
