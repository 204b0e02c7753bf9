/*
 * Lists service criteria as rows with an icon, a name and a checkbox, and writes each checkbox
 * change straight back into the Criteria objects in the list passed in. Callers read the chosen
 * criteria from that same list through isSelected. A new row is inflated on every getView call, so
 * each row's checked state always comes from the model.
 */
package com.solvovo.passenger.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.entities.Criteria;
import com.solvovo.passenger.android.ui.TypefacedTextView;

import java.util.List;

public class CriteriaServicesAdapter extends BaseAdapter {
    private final Context context;
    private final List<Criteria> values;

    public CriteriaServicesAdapter(Context context, List<Criteria> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Criteria getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id of each row is the criteria's own id rather than its position.
        return values.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is built from scratch each time and convertView is ignored, so no state carries
        // over from another row.
        View rowView = inflater.inflate(R.layout.criteria_service_list, parent, false);
        TypefacedTextView textView = (TypefacedTextView) rowView.findViewById(R.id.criteria_label);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.criteria_logo);
        CheckBox checkboxView = (CheckBox) rowView.findViewById(R.id.criteria_checkbox);
        // A freshly inflated checkbox starts unchecked, so only selected criteria need setting;
        // this runs before the listener is attached, so it fires no change.
        if(values.get(position).isSelected()) {
            checkboxView.setChecked(true);
        }
        // position is final and captured, so the listener updates the criteria this row was built
        // for.
        checkboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    values.get(position).setSelected(true);
                } else {
                    values.get(position).setSelected(false);
                }
            }
        });
        textView.setText(values.get(position).getName());
        // The criteria id picks the icon, e.g. id 3 shows the beach icon; any id outside 1 to 7
        // gets the default icon.
        if (values.get(position).getId() == 1) {
            imageView.setImageResource(R.drawable.ic_criteria_airport);
        } else if (values.get(position).getId() == 2) {
            imageView.setImageResource(R.drawable.ic_criteria_bigtrunk);
        } else if (values.get(position).getId() == 3) {
            imageView.setImageResource(R.drawable.ic_criteria_beach);
        } else if (values.get(position).getId() == 4) {
            imageView.setImageResource(R.drawable.ic_criteria_air);
        } else if (values.get(position).getId() == 5) {
            imageView.setImageResource(R.drawable.ic_criteria_planilla);
        } else if (values.get(position).getId() == 6) {
            imageView.setImageResource(R.drawable.ic_criteria_hours);
        } else if (values.get(position).getId() == 7) {
            imageView.setImageResource(R.drawable.ic_criteria_outoftown);
        } else {
            imageView.setImageResource(R.drawable.ic_criteria_default);
        }
        return rowView;
    }
}
