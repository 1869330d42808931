/*
 * Lays out a flat list of maps two per row, left and right, with each cell showing the map's
 * "name" and loading its "icon" image. getCount rounds the row count up, and getView maps row n to
 * items 2n and 2n+1, hiding the right cell when the list has an odd length. Tapping a cell wraps
 * its map in a one-item list and passes it to CFIntentUtil.startGunQueryDetail. A touch listener
 * shows a pressed background image until the finger lifts, cancels or drifts.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.oneself.util.CFIntentUtil;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.media.ImageLoadView;

import java.util.ArrayList;
import java.util.Map;

public class GunQueryListAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

    private Activity myContext;
    private LayoutInflater inflater;
    private ViewHolder holder;
    /**
     * Number of items per row; getCount and getView both depend on it.
     */
    private int step = 2;
    private boolean isEdit;

    public GunQueryListAdapter(Activity context) {
        super(context);
        myContext = context;
        inflater = myContext.getLayoutInflater();
        isEdit = false;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            if (mList.size() % step != 0) {
                return (mList.size() / step + 1);
            } else {
                return (mList.size() / step);
            }
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {

            row = inflater.inflate(R.layout.gunquery_item_common, null);
            holder = new ViewHolder();
            holder.leftLl = (LinearLayout) row.findViewById(R.id.leftLl);
            holder.lefttitleTv = (TextView) row.findViewById(R.id.lefttitleTv);
            holder.leftimgIv = (ImageLoadView) row.findViewById(R.id.leftimgIv);
            holder.leftbgIv = (ImageView) row.findViewById(R.id.leftbgIv);

            holder.rightLl = (LinearLayout) row.findViewById(R.id.rightLl);
            holder.righttitleTv = (TextView) row.findViewById(R.id.righttitleTv);
            holder.rightimgIv = (ImageLoadView) row.findViewById(R.id.rightimgIv);
            holder.rightbgIv = (ImageView) row.findViewById(R.id.rightbgIv);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
            // A recycled row may carry a pressed background left visible by an earlier touch, so
            // both overlays are hidden before rebinding.
            holder.leftbgIv.setVisibility(View.GONE);
            holder.rightbgIv.setVisibility(View.GONE);
        }
        // Index of the row's first item; row 2 shows items 4 and 5.
        int leftIndex = position * step;
        Map<String, Object> leftdata = getItem(leftIndex);
        // Every item must hold "name", since toString is called on it without a null check.
        holder.lefttitleTv.setText(leftdata.get("name").toString());
        if (leftdata.get("icon") != null) {
            holder.leftimgIv.setDefBitmapResID(R.drawable.def_channel);
            holder.leftimgIv.loadImage(leftdata.get("icon").toString());
        }
        Map<String, Object> rightdata = null;
        // The right cell exists only when a second item follows; for the last row of 5 items,
        // leftIndex is 4 and 5 < 5 fails, so rightdata stays null.
        if (leftIndex + 1 < mList.size()) {
            rightdata = getItem(leftIndex + 1);
            holder.righttitleTv.setText(rightdata.get("name").toString());
            if (rightdata.get("icon") != null) {
                holder.rightimgIv.setDefBitmapResID(R.drawable.def_channel);
                holder.rightimgIv.loadImage(rightdata.get("icon").toString());
            }
        }
        // Must run after rightdata is chosen: a null right map hides the right cell and its title,
        // so a recycled row's old right text is not shown.
        setContentView(leftdata, rightdata, holder);
        holder.leftLl.setOnClickListener(new myOnClickListener(leftIndex));
        holder.leftLl.setOnTouchListener(new myOntouchListener(holder.leftbgIv));
        // Both cells get leftIndex; the listener adds 1 itself when the clicked view is the right
        // cell.
        holder.rightLl.setOnClickListener(new myOnClickListener(leftIndex));
        holder.rightLl.setOnTouchListener(new myOntouchListener(holder.rightbgIv));
        return row;

    }

    /**
     * Switches each cell's container and title between VISIBLE and GONE according to whether its
     * map is null.
     */
    private void setContentView(Map<String, Object> leftData, Map<String, Object> rightData,
                                ViewHolder holder) {
        if (leftData != null) {
            holder.leftLl.setVisibility(View.VISIBLE);
            holder.lefttitleTv.setVisibility(View.VISIBLE);
        } else {
            holder.leftLl.setVisibility(View.GONE);
            holder.lefttitleTv.setVisibility(View.GONE);
        }
        if (rightData != null) {
            holder.rightLl.setVisibility(View.VISIBLE);
            holder.righttitleTv.setVisibility(View.VISIBLE);
        } else {
            holder.rightLl.setVisibility(View.GONE);
            holder.righttitleTv.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        LinearLayout leftLl;
        TextView lefttitleTv;
        ImageLoadView leftimgIv;
        ImageView leftbgIv;
        LinearLayout rightLl;
        TextView righttitleTv;
        ImageLoadView rightimgIv;
        ImageView rightbgIv;
    }

    /**
     * Holds the row's left item index; onClick picks that item or the next one by the id of the
     * clicked view, so it only acts when attached to views with ids leftLl or rightLl.
     */
    public class myOnClickListener implements View.OnClickListener {
        private int position;
        private ArrayList<Map<String, Object>> list;

        public myOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.leftLl:
                    list = new ArrayList<Map<String, Object>>();
                    list.add(getItem(position));
                    CFIntentUtil.startGunQueryDetail(mContext, list);
                    break;
                case R.id.rightLl:
                    list = new ArrayList<Map<String, Object>>();
                    list.add(getItem(position + 1));
                    CFIntentUtil.startGunQueryDetail(mContext, list);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drives the pressed highlight for one cell. It returns false and so never consumes the event,
     * which lets the cell's click listener still fire.
     */
    public class myOntouchListener implements android.view.View.OnTouchListener {
        ImageView bgIv;
        float pointx;
        float pointy;

        public myOntouchListener(ImageView iv) {
            bgIv = iv;
            pointx = 0;
            pointy = 0;
        }

        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pointx = event.getX();
                pointy = event.getY();
                bgIv.setVisibility(View.VISIBLE);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                bgIv.setVisibility(View.GONE);
            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                bgIv.setVisibility(View.GONE);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // A drift of more than 15 pixels on either axis from the down point clears the
                // highlight early; for example, down at (10, 10) and a move to (30, 12) hides it.
                if (Math.abs(pointx - event.getX()) > 15 || Math.abs(pointy - event.getY()) > 15) {
                    bgIv.setVisibility(View.GONE);
                }
            }
            return false;
        }
    }

    /**
     * Stores the flag and redraws every row.
     */
    public void setEditVisible(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

}
