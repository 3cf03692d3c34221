/*
 * Feeds an AdapterView with one row per note map, showing each map's note_title value. getView
 * inflates a row only when no recycled view is offered and stores its title TextView in a
 * ViewHolder tag. Later calls reuse that tag.
 */
package com.quamelor.eda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamelor.eda.R;
import com.quamelor.eda.util.LayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class NotesAdapter extends BaseAdapter {
    Context context;
    /**
     * The initial empty list is replaced in the constructor by the caller's list itself.
     */
    ArrayList<HashMap<String, String>> notes = new ArrayList<HashMap<String, String>>();
    LayoutInflater inflater;

    public NotesAdapter(Context context, ArrayList<HashMap<String, String>> notes_content) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.notes = notes_content;
    }

    public class ViewHolder {
        private TextView title;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {

            holder = new ViewHolder();
            // With a null parent the root layout params from the row XML are not applied.
            view = inflater.inflate(R.layout.notes_row, null);
            // LayoutHelper is built only for its effect on the notes_row view; the instance is not
            // kept.
            new LayoutHelper(context, view.findViewById(R.id.notes_row));
            holder.title = view.findViewById(R.id.notes_title);
            view.setTag(holder);

        } else {

            // A recycled view carries the ViewHolder set when it was inflated in the branch above.
            holder = (ViewHolder) view.getTag();

        }

        // A map without note_title gives null, which TextView.setText shows as empty text.
        holder.title.setText(notes.get(position).get("note_title"));

        return view;
    }
}
