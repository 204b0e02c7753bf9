/*
 * Shows place suggestions in an auto-complete list with a category icon, name and address for each
 * row. A custom Filter matches the typed text against place names in a kept copy of the starting
 * list and swaps the adapter's shown items for the matches.
 */
package com.solvovo.passenger.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.entities.CivicoPlace;
import com.solvovo.passenger.android.ui.TypefacedTextView;

import java.util.ArrayList;

/**
 * Suggestion adapter for places. mOriginalList is a copy of the list passed to the superclass,
 * so the clear() and add() calls in publishResults leave it whole for later searches.
 */
public class PlaceCivicoAdapter extends ArrayAdapter<CivicoPlace> {

    private ArrayList<CivicoPlace> mOriginalList;
    private ArrayList<CivicoPlace> mSuggestionsList;

    private static final String RESTAURANT = "restaurantes";
    private static final String SERVICES = "servicios";
    private static final String SHOPPING = "compras";
    private static final String COMMERCE = "comercio";
    private static final String TRANSPORT = "trafico";
    private static final String ENTERTAINMENT = "entretenimiento";
    private static final String TOURISM = "turismo";
    private static final String BEAUTY = "belleza";
    private static final String HEALTH = "salud";
    private static final String DISTRIC = "distrito";

    /**
     * The copy is taken before any filtering, so every search runs against the full starting list,
     * not against the current suggestions.
     */
    public PlaceCivicoAdapter(Context ctx, ArrayList<CivicoPlace> list) {
        super(ctx, 0, list);
        mOriginalList = new ArrayList<>(list);
        mSuggestionsList = new ArrayList<>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        if (convertView == null) {
            // A row view is inflated only when none is recycled; the holder is stored as the tag
            // so reused views skip the lookups.
            convertView = inflater.inflate(R.layout.civico_place_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row is read from the shown (filtered) list by position.
        CivicoPlace itemPlace = getItem(position);

        // Category checks are substring tests in a fixed order and the first match wins. For
        // example, a category containing both "restaurantes" and "compras" gets the restaurant
        // icon.
        if(itemPlace.getCategory().contains(RESTAURANT)){
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_restaurant);
        } else if(itemPlace.getCategory().contains(SHOPPING)){
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_shopping);
        } else if(itemPlace.getCategory().contains(SERVICES)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_services);
        } else if(itemPlace.getCategory().contains(COMMERCE)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_commerce);
        } else if(itemPlace.getCategory().contains(TRANSPORT)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_transport);
        } else if(itemPlace.getCategory().contains(ENTERTAINMENT)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_entertainment);
        } else if(itemPlace.getCategory().contains(TOURISM)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_tourism);
        } else if(itemPlace.getCategory().contains(BEAUTY)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_beauty);
        } else if(itemPlace.getCategory().contains(HEALTH)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_health);
        } else if(itemPlace.getCategory().contains(DISTRIC)) {
            holder.imgPlaceCategory.setImageResource(R.drawable.ic_district);
        }

        holder.txtPlaceName.setText(itemPlace.getName());
        holder.txtPlaceAddress.setText(itemPlace.getAddress());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Returned by getFilter. The widget runs performFiltering off the UI thread and publishResults
     * on it.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Puts the chosen place's name, not its toString(), into the text field.
            CivicoPlace carrier = (CivicoPlace) resultValue;
            return carrier.getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults;
            if (constraint != null) {
                // Each run fills a new list, so a later run leaves the list that results.values
                // hands to publishResults untouched.
                mSuggestionsList = new ArrayList<>();

                // suggestions are the places of the original list whose name contains the constraint
                for (CivicoPlace customer : mOriginalList) {
                    // Case-insensitive substring match on the name. For example, "caf" matches
                    // "Café Central", and an empty constraint matches every place.
                    if (customer.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        mSuggestionsList.add(customer);
                    }
                }

                filterResults = new FilterResults();
                filterResults.values = mSuggestionsList;
                filterResults.count = mSuggestionsList.size();
            } else {
                // A null constraint gives empty results with count 0, so publishResults keeps the
                // current rows.
                filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // update the adapter
            ArrayList<CivicoPlace> filteredList = (ArrayList<CivicoPlace>) results.values;
            // With no matches, the shown items are not cleared; the list is only marked invalid.
            if (results.count > 0) {
                clear();
                for (CivicoPlace c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    static class ViewHolder {
        @BindView(R.id.img_icon_place) ImageView imgPlaceCategory;
        @BindView(R.id.txt_place_name) TypefacedTextView txtPlaceName;
        @BindView(R.id.txt_place_address) TypefacedTextView txtPlaceAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
