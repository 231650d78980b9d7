/*
 * build copies the list, creates one picture slide and one page point per entity, sets a pager
 * adapter over the slides and shows the first title. A page-change listener keeps the title and
 * the white current point in step with the pager. Turning is done by a runnable that reposts
 * itself; it is started by build and on attach and cancelled on detach. startTurning reads
 * delayTime, so set it before build or before attach for turning to start.
 */
package com.galmera.kunshan.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galmera.kunshan.R;
import com.galmera.kunshan.module.common.BrowserActivity;
import com.galmera.kunshan.module.common.TaxBrowserActivity;
import com.galmera.kunshan.module.tax.TaxNewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * News banner: one slide per NewsBannerEntity with its title and a page point per slide. It moves
 * on to the next slide every delayTime seconds while it is on screen; a tap on a slide opens its
 * news item.
 */
public class NewsBannerView extends RelativeLayout {
    @BindView(R.id.layout_banner_viewpager)
    ViewPager viewPager;
    @BindView(R.id.layout_banner_points_group)
    LinearLayout points;
    @BindView(R.id.banner_title)
    TextView titleTextView;

    /**
     * Held in seconds and multiplied by 1000 as a long when posting.
     */
    private int delayTime;
    private List<NewsBannerEntity> entities = new ArrayList<>();
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last slide; with 3 slides, index 2 goes to 0. The runnable is
            // posted only when there are at least two entities, so the modulo never divides by
            // zero.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % entities.size());
            // Reposting keeps the slides turning until removeCallbacks runs in startTurning or
            // onDetachedFromWindow.
            postDelayed(this, delayTime * 1000L);
        }
    };

    public NewsBannerView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_banner, this);
        ButterKnife.bind(this);
    }

    /**
     * Seconds each slide stays before the next one; 0 keeps the first slide.
     */
    public NewsBannerView delayTime(int time) {
        delayTime = time;
        return this;
    }

    public void build(List<NewsBannerEntity> list) {
        entities = new ArrayList<>(list);
        final List<ImageView> slides = new ArrayList<>();
        points.removeAllViews();
        // 6 dp in pixels, for example 18 px at density 3. It sets both the size of each point and
        // the gap to its left.
        int pointSize = (int) (6 * getResources().getDisplayMetrics().density);
        for (NewsBannerEntity entity : entities) {
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(entity.img).centerCrop()
                    .placeholder(R.drawable.bili_default_image_tv).dontAnimate().into(slide);
            // Each listener captures its own entity, and a slide without itemInfo does nothing
            // when tapped. The browser used depends on whether the host is TaxNewsActivity, and
            // the cast requires the context to be an Activity.
            slide.setOnClickListener(v -> {
                if (entity.itemInfo != null) {
                    if (getContext() instanceof TaxNewsActivity) TaxBrowserActivity.launch((Activity) getContext(), entity.itemInfo.getItem().getID());
                    else BrowserActivity.launch((Activity) getContext(), entity.itemInfo.getItem().getID());
                }
            });
            slides.add(slide);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            params.leftMargin = pointSize;
            // These plain views get their backgrounds in showSlide. There is one per slide, so the
            // child index matches the pager position.
            points.addView(new View(getContext()), params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each slide view is created once in build and reused. destroyItem only detaches
                // it, and the view itself serves as the page key.
                container.addView(slides.get(position));
                return slides.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSlide(position);
            }
        });
        // The listener is not called for the initial page, so the title and points are set here.
        showSlide(0);
        startTurning();
    }

    private void showSlide(int position) {
        // An empty list leaves the title and points unchanged; without this check, get(0) would
        // throw.
        if (entities.isEmpty()) {
            return;
        }
        titleTextView.setText(entities.get(position).title);
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable point = new GradientDrawable();
            point.setShape(GradientDrawable.OVAL);
            point.setColor(i == position ? Color.WHITE : Color.GRAY);
            points.getChildAt(i).setBackground(point);
        }
    }

    private void startTurning() {
        // Cancels any pending turn first, so repeated build or attach calls never leave two timers
        // running.
        removeCallbacks(nextSlide);
        if (delayTime > 0 && entities.size() > 1) {
            postDelayed(nextSlide, delayTime * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
