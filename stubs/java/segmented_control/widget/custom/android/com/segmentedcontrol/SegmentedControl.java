// Stand-in for SegmentedControl: a row of equal segments built by a SegmentAdapter; tapping one selects it
// and tells the listeners (the old segment as unselected, the new one as selected). Layouts give the
// segments with android:entries (a string array) and may name the SegmentAdapter class with the app
// attribute "segmentAdapter" (declared in the app's attrs); without it each segment is a plain TextView.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentAdapter;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControl<D> extends LinearLayout {

    private final List<SegmentViewHolder<D>> mHolders = new ArrayList<>();
    private final List<OnSegmentSelectedListener<D>> mListeners = new ArrayList<>();
    private SegmentAdapter<D, ? extends SegmentViewHolder<D>> mAdapter;
    private int mSelected = -1;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public SegmentedControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        List<D> segments = new ArrayList<>();
        String adapterClass = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] values = a.getTextArray(0);
            a.recycle();
            if (values != null) {
                for (CharSequence v : values) segments.add((D) v.toString());
            }
            int adapterAttr = getResources().getIdentifier("segmentAdapter", "attr", context.getPackageName());
            if (adapterAttr != 0) {
                a = context.obtainStyledAttributes(attrs, new int[]{adapterAttr});
                adapterClass = a.getString(0);
                a.recycle();
            }
        }
        if (adapterClass != null) {
            try {
                mAdapter = (SegmentAdapter<D, ? extends SegmentViewHolder<D>>)
                        Class.forName(adapterClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("SegmentedControl: cannot create " + adapterClass, e);
            }
        } else {
            mAdapter = new TextSegmentAdapter<>();
        }
        for (D d : segments) addSegment(d);
    }

    private void addSegment(D data) {
        final int position = mHolders.size();
        SegmentViewHolder<D> holder = mAdapter.createViewHolder(LayoutInflater.from(getContext()), this, position);
        holder.bind(data, position);
        mHolders.add(holder);
        View view = holder.getSectionView();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedSegment(position);
            }
        });
        // Each segment gets equal weight in one horizontal row. The library can lay segments out
        // in several rows by a column count, which this stub does not do.
        addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        holder.setSelected(false, false);
    }

    public void setSelectedSegment(int position) {
        if (position < 0 || position >= mHolders.size()) return;
        if (position == mSelected) {
            SegmentViewHolder<D> holder = mHolders.get(position);
            holder.setSelected(true, true);
            for (OnSegmentSelectedListener<D> l : new ArrayList<>(mListeners)) l.onSegmentSelected(holder, true, true);
            return;
        }
        if (mSelected >= 0) {
            SegmentViewHolder<D> old = mHolders.get(mSelected);
            old.setSelected(false, false);
            for (OnSegmentSelectedListener<D> l : new ArrayList<>(mListeners)) l.onSegmentSelected(old, false, false);
        }
        mSelected = position;
        SegmentViewHolder<D> holder = mHolders.get(position);
        holder.setSelected(true, false);
        for (OnSegmentSelectedListener<D> l : new ArrayList<>(mListeners)) l.onSegmentSelected(holder, true, false);
    }

    public void addOnSegmentSelectListener(OnSegmentSelectedListener<D> listener) {
        if (listener != null) mListeners.add(listener);
    }

    private static final class TextSegmentAdapter<D> extends SegmentAdapter<D, TextSegmentAdapter.Holder<D>> {
        @Override
        protected Holder<D> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
            TextView tv = new TextView(viewGroup.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                    viewGroup.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            return new Holder<>(tv);
        }

        static final class Holder<D> extends SegmentViewHolder<D> {
            Holder(TextView view) {
                super(view);
            }

            @Override
            protected void onSegmentBind(D segmentData) {
                ((TextView) getSectionView()).setText(segmentData == null ? "" : segmentData.toString());
            }

            @Override
            protected void onSegmentSelected(boolean isSelected, boolean isReselected) {
                TextView tv = (TextView) getSectionView();
                tv.setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
                tv.setBackgroundColor(isSelected ? Color.DKGRAY : Color.TRANSPARENT);
            }
        }
    }
}
