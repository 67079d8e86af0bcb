// Stand-in for BigImageViewPager (cc.shinichi.library.view.ImagePreviewActivity), which Maven
// Central doesn't serve. A plain full-screen viewer for the images ImagePreview holds: a ViewPager
// of images loaded with Glide (thumbnail first, then the full image), opened at the chosen index,
// with an "i/n" counter. A tap closes it, a long press goes to the OnBigImageLongClickListener, and
// with drag-close enabled a downward fling closes it. Must be declared in the app's manifest.
package cc.shinichi.library.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

public class ImagePreviewActivity extends AppCompatActivity {
    private List<ImageInfo> images;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        final ImagePreview preview = ImagePreview.getInstance();
        images = preview.getImageInfoList();
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad * 2, pad, pad);
        indicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        final boolean dragClose = preview.isEnableDragClose();
        final OnBigImageLongClickListener longClickListener = preview.getBigImageLongClickListener();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // This stub shows each image in a plain ImageView scaled to fit, with no pinch
                // zoom, unlike BigImageViewPager, which shows large images in a zoomable view.
                final ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                load(image, images.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return longClickListener != null
                                && longClickListener.onLongClick(ImagePreviewActivity.this, v, position);
                    }
                });
                if (dragClose) {
                    final GestureDetector detector = new GestureDetector(ImagePreviewActivity.this,
                            new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                                    if (velocityY > 1500 && Math.abs(velocityY) > Math.abs(velocityX)) {
                                        finish();
                                        return true;
                                    }
                                    return false;
                                }
                            });
                    image.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            detector.onTouchEvent(event);
                            return false;
                        }
                    });
                }
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = Math.max(0, Math.min(images.size() - 1, preview.getIndex()));
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void load(ImageView image, ImageInfo info) {
        String origin = info.getOriginUrl();
        String thumbnail = info.getThumbnailUrl();
        RequestBuilder<Drawable> request = Glide.with(this).load(TextUtils.isEmpty(origin) ? thumbnail : origin);
        if (!TextUtils.isEmpty(thumbnail) && !TextUtils.equals(thumbnail, origin)) {
            request = request.thumbnail(Glide.with(this).load(thumbnail));
        }
        request.into(image);
    }

    private void showIndex(int position) {
        indicator.setText((position + 1) + "/" + images.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            ImagePreview.getInstance().reset();
        }
    }
}
