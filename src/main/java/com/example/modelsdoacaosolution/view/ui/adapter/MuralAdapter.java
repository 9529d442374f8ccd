/*
 * Feeds an ExpandableListView from a list of maps. Each group map holds a "Name" shown in
 * item_mural and a "State" value that must be a List of child maps, each with its own "Name" shown
 * in subitem_mural. Counts and objects are read straight from these maps on every call, so a
 * missing "State" or "Name" key throws a NullPointerException. Rows reuse convertView and are
 * inflated only when none is passed. Ids are plain positions, marked not stable, and no child can
 * be selected.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;

import java.util.HashMap;
import java.util.List;

public class MuralAdapter extends BaseExpandableListAdapter {

    List<HashMap<String, Object>> lv_tema;
    Context context;

    public MuralAdapter(List<HashMap<String, Object>> lvTema, Context context) {
        this.lv_tema = lvTema;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return lv_tema.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The "State" value is cast to List. Any other type throws ClassCastException, and a group
        // with an empty list has no children.
        return ((List<?>) lv_tema.get(groupPosition).get("State")).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lv_tema.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List<?>) lv_tema.get(groupPosition).get("State")).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent ignores the root layout_ attributes of item_mural.
            view = inflate.inflate(R.layout.item_mural, null);
        }

        TextView textView = view.findViewById(R.id.temaMural);
        textView.setText(lv_tema.get(groupPosition).get("Name").toString());

        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflate.inflate(R.layout.subitem_mural, null);
        }

        TextView textView = view.findViewById(R.id.horarioMural);
        // The child is cast to HashMap without a check, which the annotation above allows. A child
        // that is not a map fails here with ClassCastException.
        textView.setText
                (((HashMap<String, Object>) ((List<?>)
                        lv_tema
                                .get(groupPosition)
                                .get("State")).get(childPosition)).get("Name")
                        .toString());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
