/*
 * Binds a list of CategoryModel to rows inflated from R.layout.row_category, each row a TextView
 * holding the entry's title. Tapping a row passes the whole list and the row's position to
 * DetailActivity as the extras "CAT_LIST" and "index", so that screen can move between neighbours.
 */
package com.ek.nakhish.fasting_prayers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ek.nakhish.fasting_prayers.DetailActivity;
import com.ek.nakhish.fasting_prayers.R;
import com.ek.nakhish.fasting_prayers.utils.CategoryModel;

import java.util.ArrayList;

/**
 * One row for each entry, showing its title; tapping a row opens DetailActivity on that entry.
 */
public class CategoryAdapter extends ArrayAdapter<CategoryModel> {

    /**
     * The same list handed to the superclass, so a position here matches the adapter's item at
     * that position.
     */
    private final ArrayList<CategoryModel> list;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> list) {
        super(context, R.layout.row_category, list);
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast holds only while row_category's root is a TextView; the superclass fills it
        // with the item's toString(), which the next line replaces.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(list.get(position).getTitle());
        // The listener is set again on every bind, so a recycled row opens its current position,
        // not the one it showed before.
        row.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            // Both ArrayList and CategoryModel are Serializable, so the list travels as a
            // serializable extra; tapping row 2 sends index 2 and all 5 entries.
            intent.putExtra("CAT_LIST", list);
            intent.putExtra("index", position);
            getContext().startActivity(intent);
        });
        return row;
    }
}
