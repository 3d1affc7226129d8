/*
 * Provides a dropdown picker made of a label and an arrow icon inflated from layout_spinner, plus
 * a PopupWindow holding a ListView of strings that opens below the control. The popup is built
 * lazily on the first click and reused afterwards, and isPopShow decides whether a later click
 * shows or dismisses it. Picking a row stores its index in postion for highlighting, updates the
 * label, closes the popup and notifies the OnItemSelectedListenerSpinner. attachDataSource
 * replaces the list that the adapter reads.
 */
package com.soldelin.kama.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldelin.kama.R;

import java.util.ArrayList;
import java.util.List;

public class SaireSpinner extends LinearLayout {

    /**
     * Fixed popup height in pixels; 0, the default, means the height is measured from the rows and
     * capped at 800.
     */
    private int height;

    private int textColor = Color.parseColor("#000000");
    private int selectedBgColor = Color.parseColor("#FFFFFFFF");
    private int selectedTextColor = Color.parseColor("#00CA84");
    private int imageRes = R.drawable.down;
    private int popGravity = Gravity.CENTER_VERTICAL;
    private TextView spinner_name;
    private ImageView spinner_coin;
    private View spinner;
    private List<String> list = new ArrayList<>();
    private PopupWindow pop;
    private ListView listView;
    private MyAdapter mAdapter;
    private LayoutInflater mInflater;
    private OnItemSelectedListenerSpinner onItemSelectedListener;
    /**
     * True while the popup is not showing; the click handler shows the popup when it is true and
     * dismisses it when it is false.
     */
    private boolean isPopShow = true;
    /**
     * Index of the last row picked in the popup, which the adapter draws in selectedTextColor; it
     * starts at 0, so the first row is highlighted before any pick.
     */
    private int postion=0;

    public SaireSpinner(Context context) {
        super(context);
        initView(context);
    }

    public SaireSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SaireSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SaireSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        spinner_name.setTextColor(textColor);
    }

    /**
     * Read only when the popup list is first built, so a change after the first open has no
     * effect.
     */
    public void setSelectedBgColor(int selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setImageResource(int imageRes) {
        this.imageRes = imageRes;
        spinner_coin.setImageResource(imageRes);
    }

    /**
     * Applied to each row's text in getView, so it takes effect the next time rows are drawn.
     */
    public void setPopGravity(int popGravity) {
        this.popGravity = popGravity;
    }

    private void initView(final Context context) {
        mInflater = LayoutInflater.from(context);
        // Inflated without a parent and added to this layout at the end of initView.
        spinner = mInflater.inflate(R.layout.layout_spinner, null);
        mAdapter = new MyAdapter();
        spinner_name = spinner.findViewById(R.id.spinner_name);
        spinner_coin = spinner.findViewById(R.id.spinner_coin);
        spinner.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list != null) {
                    // The popup and its list are created once per control, on the first click, and
                    // kept for later clicks.
                    if (pop == null) {
                        //确保一个spinner只有一个pop
                        listView = new ListView(context);
                        listView.setCacheColorHint(0);
                        listView.setDividerHeight(0);
                        listView.setBackgroundColor(selectedBgColor);
                        listView.setBackgroundResource(R.drawable.shap_ffffff_5d);
                        listView.setAdapter(mAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Records the pick and refreshes the adapter so that only the new
                                // row is highlighted.
                                postion=position;
                                mAdapter.notifyDataSetChanged();
                                spinner_name.setText(list.get(position));
                                spinner_coin.setImageResource(R.drawable.down);
                                pop.dismiss();
                                isPopShow = true;
                                // Tags the inner view with this control's id before passing it as
                                // parent, so a listener shared by several spinners can tell which
                                // one fired.
                                spinner.setTag(getId());
                                if (onItemSelectedListener != null) {
                                    //点击list执行的事件
                                    onItemSelectedListener.onItemSelected(spinner, view, position, id);
                                }

                            }
                        });
                        // For example, 10 rows of 60 px give a 600 px popup, while 20 such rows
                        // give 1200 px, which is capped to 800. The size is measured once, so rows
                        // added later do not resize the popup.
                        if (height == 0){
                            /**
                             * 宽度设置的是填充父窗体，高度匹配内容，但是这样如果要是数据很多会出现换行不显示完全，所以根据ListView条目设置高度
                             */
                            int h = setListViewHeightBasedOnChildren(listView);
                            if (h >= 800) {
                                pop = new PopupWindow(listView, LayoutParams.FILL_PARENT, 800, true);
                            }else {
                                pop = new PopupWindow(listView, LayoutParams.FILL_PARENT, h, true);
                            }
                        }else {
                            pop = new PopupWindow(listView,LayoutParams.FILL_PARENT,height,true);
                        }
                        // Because the popup is focusable and has a background, a touch outside
                        // dismisses it, and onDismiss then resets isPopShow and the arrow icon.
                        pop.setBackgroundDrawable(new ColorDrawable(0));
                        pop.setFocusable(true);
                        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                isPopShow = true;
                                spinner_coin.setImageResource(R.drawable.down);
                            }
                        });
                        spinner_coin.setImageResource(R.drawable.up_green);
                        pop.showAsDropDown(SaireSpinner.this, 0, 0);//显示在本控件下面
                        isPopShow = false;
                    } else {
                        if (isPopShow) {
                            /**
                             * 显示pop
                             */
                            spinner_coin.setImageResource(R.drawable.up_green); //当dismiss的时候该为down图标
                            pop.showAsDropDown(SaireSpinner.this, 0, 0);//显示在本控件下面
                            isPopShow = false;
                        } else {
                            //关闭
                            spinner_coin.setImageResource(R.drawable.down);
                            pop.dismiss();
                            isPopShow = true;
                        }

                    }
                }
                // Runs on every click, whether or not the popup changed; it does nothing here, and
                // a subclass can override it.
                onClickCustom();
            }
        });
        //默认显示的是list的第0个条目
        if (list == null || list.size()==0){
            spinner_name.setText("");
        }else {
            spinner_name.setText(list.get(0));
        }
        addView(spinner);

    }

    public void onClickCustom() {

    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call instead of reusing convertView, so a highlight color
            // from an earlier pick never carries over.
            View view = mInflater.inflate(R.layout.saire_spinner_list,
                    null);
            TextView tv = view.findViewById(R.id.tv_name);
            if (position == postion){
                tv.setTextColor(selectedTextColor);
            }
            tv.setGravity(popGravity);
            tv.setText(list.get(position));
            view.setTag(tv);
            return view;
        }

    }

    /*根据条目计算listView的总高度
     *@param listView
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        // Sums each row's measured height plus the dividers between rows, and returns 0 when there
        // is no adapter. With dividerHeight 0, as initView sets, the divider term adds nothing.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0 ;
        }
        int totalHeight = 0;
        for (int i =0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i,null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size without
            // a width limit.
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() -1) );
    }

    public void attachDataSource(List<String> list) {
        // 给选择框设置数据源
        this.list = list;
        // Shows entry 0 at once, so the list must not be empty. A popup that is already built
        // reads the new rows through the adapter but keeps its earlier height and highlighted
        // index.
        spinner_name.setText(list.get(0));
    }

    public void setOnItemSelectedListener(OnItemSelectedListenerSpinner onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSpinnerHeight(int h) {
        height = h;
    }

    //选中回调接口
    public interface OnItemSelectedListenerSpinner {
        void onItemSelected(View parent, View view, int position, long id);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only the label and the listener respond; postion is not changed, so the popup keeps
        // highlighting the last row that was tapped. The listener receives a null parent and view,
        // and the index as id.
        spinner_name.setText(list.get(selectedIndex));
        //执行list点击事件
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(null, null, selectedIndex, selectedIndex);
        }
    }

    @Override
    public void destroyDrawingCache() {
        // 释放菜单
        if (pop != null && pop.isShowing()) {
            // Dismisses the popup if it is showing before the normal drawing cache release.
            pop.dismiss();
        }
        super.destroyDrawingCache();
    }
}
