/*
 * Supplies the header row, view type 2, of a RecyclerView list. It inflates a title layout and
 * shows the header text from the stored list info only when that info reports itself valid.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.list.adapter.ListItem;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;
import com.draratro.psatour.R;

public class RelatedVideoTitleModel implements ListItem
{
    public RelatedVideoTitleModel(ListItemsInfo item)
    {
        this.listInfo = item;
    }

    @Override
    public int getViewType()
    {
        return 2;
    }

    @Override
    public void setEditMode(boolean isEditMode)
    {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater)
    {
        View view = inflater.inflate(R.layout.related_video_title, parent, false);
        return new RelatedVideoTitleViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
    {
        RelatedVideoTitleViewHolder holder = (RelatedVideoTitleViewHolder)viewHolder;
        String title = listInfo.getHeader();
        // VISIBLE is set again on the valid path because an earlier invalid bind may have hidden
        // this recycled holder.
        if(listInfo.isValid()){
            holder.relatedTitle.setVisibility(View.VISIBLE);
            holder.relatedTitle.setText(title);
        }
        else{
            // An invalid list info hides the title with GONE, so it takes no space; its old text
            // stays but is not drawn.
            holder.relatedTitle.setVisibility(View.GONE);
        }
    }

    public static class RelatedVideoTitleViewHolder extends RecyclerView.ViewHolder
    {
        public RelatedVideoTitleViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public TextView relatedTitle;
    }

    public ListItemsInfo listInfo;
}
