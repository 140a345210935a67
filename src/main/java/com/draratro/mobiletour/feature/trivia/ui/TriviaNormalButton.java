/*
 * A list item that renders one click action as a button, taking its text and accessibility text
 * from the action and using the action itself as the click listener.
 */
package com.draratro.mobiletour.feature.trivia.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.clickaction.BaseClickAction;
import app.list.adapter.ListItem;

import com.draratro.psatour.R;

/**
 * One button row of the trivia finish screen: shows the click action's text and runs the action
 * when tapped.
 */
public class TriviaNormalButton implements ListItem
{
    /**
     * Supplies the button's text and accessibility text, and handles the button's clicks.
     */
    public final BaseClickAction action;

    public TriviaNormalButton(BaseClickAction action)
    {
        this.action = action;
    }

    @Override
    public int getViewType()
    {
        return 41;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater)
    {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the inflated row.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.trivia_normal_button, parent, false))
        {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder)
    {
        Button button = holder.itemView.findViewById(R.id.trivia_button);
        button.setText(action.getButtonText());
        button.setContentDescription(action.getAccessibilityText());
        // The action is installed directly as the click listener, so a tap runs it with no extra
        // handling here.
        button.setOnClickListener(action);
    }

    /**
     * The row has no edit state, so edit mode changes nothing.
     */
    @Override
    public void setEditMode(boolean on)
    {
    }
}
