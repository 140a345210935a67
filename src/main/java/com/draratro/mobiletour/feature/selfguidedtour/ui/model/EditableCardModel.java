/*
 * Card item for a tour stop that can be toggled in edit mode. It takes its title and overview from
 * a BelnoRiaInfo. On bind it either shows a check box that switches the icon between grey and full
 * colour and posts an event on the RxBus, or it hides the check box and shows the icon in colour.
 * A tap on the card runs the first click action that the ClickActionFactory builds from the stop's
 * click actions.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.analytics3.RxBus;
import app.analytics.event2.ErrorEvent;
import app.analytics.event2.RefreshEvent;
import app.util.Preconditions;

import butterknife.ButterKnife;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;
import com.draratro.psatour.R;

import java.util.List;

/**
 * 編輯模式下的卡片視圖
 * <pre>
 * |-------------------------------------|
 * |          Card                       |
 * | |-------|                       O   |
 * | | Icon  | 景點標題          | 核取方塊
 * | |-------| 景點敘述          |       |
 * |-------------------------------------|
 * </pre>
 */
public class EditableCardModel extends CardModel {
    public BelnoRiaInfo belnoRiaInfo;
    /**
     * Holds the current check state in the model, so a recycled holder gets the right state on its
     * next bind.
     */
    public boolean checked;
    public boolean editable;
    public ClickActionFactory actionResolver;
    public RxBus listener;

    /**
     * belnoRiaInfo must not be null, because its title and overview are read before any field is
     * set.
     */
    public EditableCardModel(ClickActionFactory actionResolver, BelnoRiaInfo belnoRiaInfo, boolean checked, Uri iconUri, boolean editable, RxBus listener) {
        super(belnoRiaInfo.getTitle(), belnoRiaInfo.getOverview(), iconUri);
        this.actionResolver = actionResolver;
        this.belnoRiaInfo = belnoRiaInfo;
        this.checked = checked;
        this.editable = editable;
        this.listener = listener;
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        super.bindViewHolder(holder);
        final EditableCardViewHolder cardViewHolder = (EditableCardViewHolder) holder;
        if (editable) {
            cardViewHolder.checkBox.setVisibility(View.VISIBLE);
            cardViewHolder.checkBox.setChecked(checked);
            cardViewHolder.checkBox.setTag(belnoRiaInfo);

            // 設定核取方塊的陰影高度
            ViewCompat.setElevation(cardViewHolder.checkBox, Preconditions.dpToPx(3));
            cardViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    // The box has already toggled when onClick runs, so isChecked gives the new
                    // state, which is saved to the model before the event is posted.
                    checked = checkBox.isChecked();
                    if (checkBox.isChecked()) {
                        // When checked, saturation 1 restores full colour and an ErrorEvent is
                        // posted; when unchecked, saturation 0 turns the icon grey and a
                        // RefreshEvent is posted.
                        setIconSaturation(cardViewHolder.circularIconView, 1);
                        listener.post(new ErrorEvent());
                    } else {
                        setIconSaturation(cardViewHolder.circularIconView, 0);
                        listener.post(new RefreshEvent());
                    }
                }
            });

            // Every bind sets the filter because RecyclerView reuses holders; otherwise a holder
            // last bound to an unchecked card would keep a grey icon.
            if (!checked) {
                setIconSaturation(cardViewHolder.circularIconView, 0);
            } else {
                setIconSaturation(cardViewHolder.circularIconView, 1);
            }
        } else {
            // Outside edit mode the icon is always shown in full colour.
            cardViewHolder.checkBox.setVisibility(View.GONE);
            setIconSaturation(cardViewHolder.circularIconView, 1);
        }

        // 設定圖示的陰影高度
        ViewCompat.setElevation(cardViewHolder.cardIconView, Preconditions.dpToPx(3));

        // The actions are rebuilt on each bind. A card tap runs only the first one, and if the
        // factory returns an empty list the tap throws IndexOutOfBoundsException.
        final List<BaseClickAction> list = actionResolver.createActions(belnoRiaInfo.getClickActions());
        cardViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(0).onClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new EditableCardViewHolder(inflater.inflate(R.layout.self_guided_tour_stop_card_view, parent, false));
    }

    /**
     * Replaces any colour filter on iv. For example, 0 maps each pixel to its grey luminance and 1
     * leaves the colours unchanged.
     */
    public final void setIconSaturation(ImageView iv, int saturationVal) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturationVal);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        iv.setColorFilter(colorFilter);
    }

    @Override
    public int getViewType() {
        // Type 2 keeps editable cards apart from the header (4) and footer (5) items.
        return 2;
    }

    @Override
    public void setEditMode(boolean editable) {
    }

    /**
     * 編輯模式下的卡片視圖控制元件
     */
    public static class EditableCardViewHolder extends CardViewHolder {
        public CheckBox checkBox;

        public EditableCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
