// Stand-in for the photo effects library (com.lyrebirdstudio.lyrebirdlibrary): a few colour-matrix effects.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A list of effect names; tapping one selects it and tells the listeners. */
public class ab extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String[] effects;
    private final ac listener;
    private final int selectedColorRes;
    private final int normalColorRes;
    private final int itemSizePx;
    private final boolean flag;
    private View.OnClickListener clickListener;
    private int selected;

    /**
     * @param effects          effect names, index = effect id
     * @param listener         told the id of each tapped effect
     * @param selectedColorRes colour resource for the selected item's background
     * @param normalColorRes   colour resource for the other items' background
     * @param itemSizePx       width and height of each item in pixels
     * @param flag             kept as given; it changes nothing in this stand-in
     */
    public ab(String[] effects, ac listener, int selectedColorRes, int normalColorRes, int itemSizePx,
            boolean flag) {
        this.effects = effects;
        this.listener = listener;
        this.selectedColorRes = selectedColorRes;
        this.normalColorRes = normalColorRes;
        this.itemSizePx = itemSizePx;
        this.flag = flag;
    }

    /** Sets a listener that is also called on every item tap, after the effect listener. */
    public void a(View.OnClickListener l) {
        this.clickListener = l;
    }

    @Override
    public int getItemCount() {
        return effects == null ? 0 : effects.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(itemSizePx, itemSizePx));
        item.setGravity(Gravity.CENTER);
        item.setMaxLines(2);
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView item = (TextView) holder.itemView;
        boolean isSelected = position == selected;
        int background = ContextCompat.getColor(item.getContext(),
                isSelected ? selectedColorRes : normalColorRes);
        item.setText(effects[position]);
        item.setBackgroundColor(background);
        item.setTextColor(contrastingText(background));
        item.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        item.setSelected(isSelected);
        item.setOnClickListener(v -> onItemClick(holder, v));
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int previous = selected;
        selected = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
        if (listener != null) {
            listener.a(position);
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /** Black text on light backgrounds, white text on dark ones. */
    private static int contrastingText(int background) {
        int luminance = (299 * Color.red(background) + 587 * Color.green(background)
                + 114 * Color.blue(background)) / 1000;
        return luminance > 140 ? Color.BLACK : Color.WHITE;
    }

    /** Holds one effect item. */
    private static final class Holder extends RecyclerView.ViewHolder {

        Holder(View itemView) {
            super(itemView);
        }
    }
}
