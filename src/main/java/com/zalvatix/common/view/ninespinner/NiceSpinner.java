/*
 * Shows the selected item's formatted text with a small downward arrow painted at the right edge,
 * and opens a modal ListPopupWindow of all items on tap. Two formatters are kept: one for the list
 * rows, which are built anew each time the list opens, and one for the spinner's own text, which
 * showSelected applies. attachDataSource and setSelectedIndex change which item showSelected
 * renders. A pick from the list updates the index and text before the listener is told.
 */
package com.zalvatix.common.view.ninespinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.SpannableString;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down selector: shows the selected item and opens a list of all items when tapped.
 */
public class NiceSpinner extends AppCompatTextView {

    /**
     * Used when no formatter is set or null is passed: plain String.valueOf text.
     */
    private static final SpinnerTextFormatter<Object> DEFAULT_FORMATTER =
            item -> new SpannableString(String.valueOf(item));

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private SpinnerTextFormatter spinnerTextFormatter = DEFAULT_FORMATTER;
    private SpinnerTextFormatter selectedTextFormatter = DEFAULT_FORMATTER;
    private ListPopupWindow popupWindow;

    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    /**
     * Arrow width in pixels (8 dp); the arrow sits one arrowSize in from the right edge.
     */
    private final int arrowSize;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arrowSize = (int) (8 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        // Reserves two arrow widths on the right so text does not run under the arrow; at density
        // 2 that adds 32 px.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowSize * 2, getPaddingBottom());
        setClickable(true);
        setOnClickListener(v -> showDropDown());
    }

    /**
     * Replaces the items. The selected index is kept when it is still in range, otherwise the first
     * item is selected.
     */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // Example: with index 3 and a new list of 2 items, the index resets to 0; index 1 would be
        // kept.
        if (selectedIndex < 0 || selectedIndex >= items.size()) selectedIndex = 0;
        showSelected();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        // An out-of-range index is still stored; the shown text then stays as it was, while
        // getSelectedItem returns null.
        selectedIndex = position;
        if (position >= 0 && position < items.size()) showSelected();
    }

    public Object getSelectedItem() {
        return getItemAtPosition(selectedIndex);
    }

    public Object getItemAtPosition(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onSpinnerItemSelectedListener = listener;
    }

    /**
     * Formats the items of the drop-down list.
     */
    public void setSpinnerTextFormatter(SpinnerTextFormatter textFormatter) {
        // Not applied to the spinner's own text; rows pick it up the next time the list opens.
        this.spinnerTextFormatter = textFormatter == null ? DEFAULT_FORMATTER : textFormatter;
    }

    /**
     * Formats the selected item shown in the spinner itself.
     */
    public void setSelectedTextFormatter(SpinnerTextFormatter textFormatter) {
        this.selectedTextFormatter = textFormatter == null ? DEFAULT_FORMATTER : textFormatter;
        showSelected();
    }

    @SuppressWarnings("unchecked")
    private Spannable format(SpinnerTextFormatter formatter, Object item) {
        Spannable text = formatter.format(item);
        // A formatter that returns null shows as empty text.
        return text == null ? new SpannableString("") : text;
    }

    private void showSelected() {
        Object item = getItemAtPosition(selectedIndex);
        // An out-of-range index or a null item shows empty text without calling the formatter.
        setText(item == null ? "" : format(selectedTextFormatter, item));
    }

    private void showDropDown() {
        if (items.isEmpty()) return;
        List<CharSequence> texts = new ArrayList<>();
        // Texts are formatted in item order when the list opens, so a row's position is its item
        // index.
        for (Object item : items) texts.add(format(spinnerTextFormatter, item));
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            showSelected();
            popupWindow.dismiss();
            if (onSpinnerItemSelectedListener != null) {
                // Passes the tapped row view, not this spinner view.
                onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
            }
        });
        popupWindow.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses the last popup so it does not stay up after the view leaves its window.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws a downward triangle: a top edge arrowSize wide, with a tip arrowSize/2 below it,
        // centred vertically. With arrowSize 16, width 200 and height 48, the points are (168,20),
        // (184,20) and (176,28).
        float right = getWidth() - arrowSize;
        float cy = getHeight() / 2f;
        // One Path is reused and reset on every draw instead of allocating a new one.
        arrowPath.reset();
        arrowPath.moveTo(right - arrowSize, cy - arrowSize / 4f);
        arrowPath.lineTo(right, cy - arrowSize / 4f);
        arrowPath.lineTo(right - arrowSize / 2f, cy + arrowSize / 4f);
        arrowPath.close();
        // Follows the current text colour, so the arrow changes with the text's state colours.
        arrowPaint.setColor(getCurrentTextColor());
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
