/*
 * Keeps a list of items and shows the chosen one as its String.valueOf text. Each tap builds a
 * fresh modal ListPopupWindow from the current items. Picking a row stores the index, updates the
 * text and dismisses the popup, and only then tells the listener, passing the item. setItems
 * resets the selection to the first item without calling the listener.
 */
package com.zalvatix.common.view.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down selector: shows the selected item and lists all items when tapped.
 */
public class MaterialSpinner extends AppCompatTextView {

    /**
     * Items of any type; the text shown for each is its String.valueOf.
     */
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popupWindow;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        setClickable(true);
        setOnClickListener(v -> showDropDown());
    }

    /**
     * Replaces the items and shows the first one; the listener is told only about picks.
     */
    public <T> void setItems(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // Index 0 is kept even for an empty list, where no item exists.
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @SuppressWarnings("unchecked")
    private void showDropDown() {
        // No popup for an empty list, so a click does nothing.
        if (items.isEmpty()) return;
        List<String> texts = new ArrayList<>();
        // Texts are taken when the popup opens, so item changes show on the next tap.
        for (Object item : items) texts.add(String.valueOf(item));
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // position matches items because texts was built in the same order.
            selectedIndex = position;
            setText(texts.get(position));
            popupWindow.dismiss();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, position, id, items.get(position));
            }
        });
        popupWindow.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses the last popup so it is not left showing after the view leaves its window.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDetachedFromWindow();
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
