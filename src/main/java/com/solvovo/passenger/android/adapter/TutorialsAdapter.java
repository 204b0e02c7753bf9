/*
 * Feeds tutorial pages (title, description and image) from a list to an adapter view, reusing
 * recycled rows through a ButterKnife-bound ViewHolder.
 */
package com.solvovo.passenger.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.entities.Tutorial;

import java.util.List;

public class TutorialsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Tutorial> mTutorialsList;

    /**
     * The list is stored as given, so the caller's later changes show up once the view refreshes.
     */
    public TutorialsAdapter(Context ctx, List<Tutorial> list){
        mInflater = LayoutInflater.from(ctx);
        mTutorialsList = list;
    }

    @Override
    public int getCount() {
        return mTutorialsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTutorialsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // A row view is inflated only when none is recycled; the holder kept in the tag avoids
            // a second lookup of the views.
            convertView = mInflater.inflate(R.layout.tutorials_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Tutorial item = mTutorialsList.get(position);
        holder.txtTutorialTitle.setText(item.getTitle());
        holder.txtTutorialDescription.setText(item.getDescription());
        holder.imgTutorialHolder.setImageResource(item.getDrawableResource());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txt_tutorial_title) TextView txtTutorialTitle;
        @BindView(R.id.txt_tutorial_description) TextView txtTutorialDescription;
        @BindView(R.id.img_tutorial_image) ImageView imgTutorialHolder;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
