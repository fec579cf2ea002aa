/*
 * Four-page introduction screen whose paging follows the activity's own swipe detection, because
 * the pager's own touch handling is bypassed. handleSwipe measures each horizontal swipe and moves
 * currentPage by one within 0 to 3. showPage then updates the pager, the dot image, the background
 * colour, and the register and login row, which is visible only on the last page. A
 * GuideFinishEvent closes the screen.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.events.GuideFinishEvent;
import cn.ixbetec.fastbook.fragments.GuideFragment;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;

import org.greenrobot.eventbus.Subscribe;

public class GuideActivity extends BaseAppCompatActivity implements ActivityCallback {
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.image_guide)
    ImageView imageGuide;
    @Bind(R.id.buttons)
    LinearLayout buttons;
    @Bind(R.id.guide_root)
    RelativeLayout guideRoot;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.login)
    Button login;

    /**
     * These three arrays are indexed by page together: getCount uses the length of guideImages,
     * and showPage reads pointImages and backgroundColors at that same index, so all three must
     * stay four long.
     */
    int[] guideImages = new int[]{R.drawable.icon_guide1, R.drawable.icon_guide2, R.drawable.icon_guide3, R.drawable.icon_guide4};
    int[] pointImages = new int[]{R.drawable.icon_point1, R.drawable.icon_point2, R.drawable.icon_point3, R.drawable.icon_point4};
    int[] backgroundColors = new int[]{R.color.bg_guide1, R.color.bg_guide2, R.color.bg_guide3, R.color.bg_guide4};

    GuidePagerAdapter pagerAdapter;
    /**
     * Tracked here rather than read from the pager because the pager's touches are consumed.
     */
    int currentPage = 0;
    float touchStartX;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps every page's fragment alive while paging.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOnTouchListener(this::onViewPagerTouch);
    }

    // Consumes the pager's touches so that paging is driven by handleSwipe only
    final boolean onViewPagerTouch(View v, MotionEvent event) {
        handleSwipe(event);
        return true;
    }

    public void clickRegister(View view) {
        RegisterActivity.start(this);
    }

    public void clickLogin(View view) {
        LoginActivity.start(this);
    }

    /**
     * Swipes outside the pager are handled too; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleSwipe(event);
        return false;
    }

    /**
     * lengthX is the start x minus the end x, so a positive value means the finger moved left,
     * toward the next page. For example, going down at 600 and up at 300 gives 300, so page 1
     * becomes 2. Swipes shorter than 150 or of 5000 or more are ignored.
     */
    private void handleSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float lengthX = touchStartX - event.getX();
                // 从右到左
                if (lengthX > 150 && lengthX < 5000) {
                    if (currentPage < 3) {
                        // The post-increment passes the old page to setCurrentItem, and then
                        // showPage moves to the new one; the backward branch does the same with
                        // the post-decrement.
                        mViewPager.setCurrentItem(currentPage++);
                        showPage(currentPage);
                    }
                } // 从左到右
                else if (lengthX < -150 && lengthX > -5000) {
                    if (currentPage > 0) {
                        mViewPager.setCurrentItem(currentPage--);
                        showPage(currentPage);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * INVISIBLE hides the button row while keeping its space in the layout, so the layout does not
     * shift on the last page.
     */
    private void showPage(int page) {
        if (page == 3)
            buttons.setVisibility(View.VISIBLE);
        else
            buttons.setVisibility(View.INVISIBLE);

        mViewPager.setCurrentItem(page);
        imageGuide.setImageResource(pointImages[page]);
        guideRoot.setBackgroundResource(backgroundColors[page]);
    }

    @Subscribe
    public void onEvent(GuideFinishEvent guideFinishEvent) {
        finish();
    }

    /**
     * Each page is a GuideFragment showing the image at its position; the page count is taken from
     * guideImages.
     */
    class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return GuideFragment.newInstance(guideImages[position]);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }
    }
}
