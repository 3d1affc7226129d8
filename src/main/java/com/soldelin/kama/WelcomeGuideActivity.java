/*
 * Pages through three full-screen guide images in a ViewPager, then marks the guide as seen.
 * initView inflates one item view per drawable and hands the list to MyPagerAdapter. The page
 * listener swaps between the skip label and the enter button depending on whether the last page is
 * showing. Either button writes "first" as false, which makes WelcomeActivity forward directly to
 * MainActivity on later launches, then opens MainActivity and finishes.
 */
package com.soldelin.kama;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.modules.common.MyPagerAdapter;
import com.soldelin.kama.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends AppCompatActivity {

    @BindView(R.id.vvp)
    ViewPager mVp;
    @BindView(R.id.tv_enter)
    TextView mTvEnter;
    @BindView(R.id.banner_jump)
    TextView banner_jump;

    private List<View> views;
    /**
     * The number of entries sets the page count; onPageSelected hard-codes index 2 as the last
     * page, so changing this array means changing that check too.
     */
    private static final int[] pics = {R.drawable.qidong_1, R.drawable.qidong_2, R.drawable.qidong_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_guide_activity);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        views = new ArrayList<>();
        View view;
        for (int i = 0; i < pics.length; i++) {
            // Inflated with a null parent so the pager adapter can attach each view itself.
            view = LayoutInflater.from(this).inflate(R.layout.item_vp, null);
            ImageView iv = view.findViewById(R.id.iv);
            iv.setImageResource(pics[i]);
            views.add(view);
        }
        mVp.setAdapter(new MyPagerAdapter(views));
        mVp.addOnPageChangeListener(new PageChangeListener());

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            //这个方法有一个参数position，代表哪个页面被选中。当用手指滑动翻页的时候，如果翻动成功了（滑动的距离够了，页面真正的跳转了），
            // 那么position就是你传入的哪个页面。反之，如果这次没有成功跳转，那么position还是原来的页面
            if (position == 2) {
                mTvEnter.setVisibility(View.VISIBLE);
                banner_jump.setVisibility(View.GONE);
            } else {
                mTvEnter.setVisibility(View.GONE);
                banner_jump.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    @OnClick({R.id.tv_enter, R.id.banner_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.banner_jump:
            case R.id.tv_enter:
                // Both ids share this branch, so skipping early and finishing the guide have the
                // same effect.
                SpUtils.put("first", false);
                startActivity(new Intent(WelcomeGuideActivity.this, MainActivity.class));
                this.finish();
                break;
        }
    }

}
