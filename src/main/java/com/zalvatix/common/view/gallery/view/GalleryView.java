/*
 * Pages through a copy of the photo list with a ViewPager, one full-size ImageView per page with
 * its image loaded by Glide, and shows a current/total label at the bottom. showPhotoGallery
 * replaces the list, refreshes the pager, shows and raises the view and jumps to the start page.
 * Page changes update the label, and a tap on the background or on any photo hides the view.
 */
package com.zalvatix.common.view.gallery.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalvatix.common.view.gallery.model.GalleryPhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo viewer laid over a page: swipe between photos, tap a photo to close. Callers
 * make it visible and then call showPhotoGallery.
 */
public class GalleryView extends FrameLayout {

    private final ViewPager viewPager;
    private final TextView indexText;
    /**
     * Shared by the adapter and the label; replaced only in showPhotoGallery.
     */
    private final List<GalleryPhotoModel> photos = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        // Clickable, so taps on the black area are taken here instead of reaching views beneath,
        // and such a tap closes the gallery.
        setOnClickListener(v -> close());

        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        // Added before the label, so the label is drawn on top of the photos.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp converted to pixels, e.g. 48 px at density 2.
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        addView(indexText, indexParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /**
     * Shows the photos, starting at index.
     *
     * @param sourceView the thumbnail that was tapped, if any
     */
    public void showPhotoGallery(int index, List<GalleryPhotoModel> photoModels, ImageView sourceView) {
        photos.clear();
        if (photoModels != null) photos.addAll(photoModels);
        // Runs before setCurrentItem so the pager knows the new count; because getItemPosition
        // returns POSITION_NONE, every existing page is rebuilt.
        adapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
        // Raises the gallery above its siblings so it covers the page.
        bringToFront();
        // Clamps the index into the list: with 3 photos, 10 becomes 2 and -1 becomes 0; an empty
        // list gives 0.
        int start = Math.max(0, Math.min(index, photos.size() - 1));
        // No smooth scroll, so the start page shows at once.
        viewPager.setCurrentItem(start, false);
        showIndex(start);
    }

    private void showIndex(int position) {
        // One photo or none shows no label; position 0 of 3 shows 1/3.
        indexText.setText(photos.size() > 1 ? (position + 1) + "/" + photos.size() : "");
    }

    private void close() {
        setVisibility(GONE);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged drop and recreate every page, since a page's photo may
            // have changed.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Photos take the tap themselves, so a tap on a photo closes the gallery too.
            imageView.setOnClickListener(v -> close());
            Glide.with(container.getContext()).load(photos.get(position).getUrl()).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
