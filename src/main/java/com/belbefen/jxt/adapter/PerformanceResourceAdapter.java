/*
 * Feeds a grid of performance resources, where each cell shows a picture loaded from the
 * resource's URL and its remark. The list starts empty and is replaced whole by setResources.
 * Cells are recycled through a ResourceViewHolder stored as the view tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.PerformanceResource;

import java.util.ArrayList;
import java.util.List;

public class PerformanceResourceAdapter extends BaseAdapter {

    private Context context;
    private List<PerformanceResource> resources;
    private LayoutInflater inflater;

    public PerformanceResource getResource(int position) {
        return resources.get(position);
    }

    /**
     * Keeps the given list reference without notifying the grid. A null list makes getCount throw.
     */
    public void setResources(List<PerformanceResource> resources) {
        this.resources = resources;
    }

    public PerformanceResourceAdapter(Context context) {
        this.context = context;
        this.resources = new ArrayList<PerformanceResource>();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public int getCount() {
        return this.resources.size();
    }

    public Object getItem(int position) {
        return getResource(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ResourceViewHolder holder = null;
        // Only a cell with no view to recycle is inflated. The tag set here is read back when the
        // grid passes the cell in again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homework_student_grid_item,null);

            holder = new ResourceViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.text = (TextView) convertView.findViewById(R.id.itemText);
            convertView.setTag(holder);
        } else {
            holder = (ResourceViewHolder) convertView.getTag();
        }

        PerformanceResource resource = resources.get(position);
        // A null entry skips binding, so a recycled cell keeps whatever it last showed.
        if (resource != null) {
            holder.text.setText(resource.getRemark());
            // The stored picture path is expanded to an absolute URL before the image loader
            // fetches it into the cell.
            ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(resource.getPictureUrl()), holder.image, MainApplication
                    .pictureOptions);
        }
        return convertView;
    }
}
