/*
 * Shows the signed-in user's membership cards in a vertical list and opens a card's detail screen
 * when a row is tapped. initView sets the title, builds the RecyclerView and its CardPackAdapter,
 * requests the card list once, then registers the row click handler. cardList is shared state: the
 * success callback fills it and gives it to the adapter, and the click handler reads the tapped
 * card from it by position. A tap first asks LockDoorUtil.openDoor with the card id. Only if that
 * returns true does it start MineCardInfo with the card's fields as string extras.
 */
package com.soldelin.kama.modules.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.CardInfo;
import com.soldelin.kama.net.BaseSubscriberDataPage;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineCardPack extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView mTobBarTitle;
    @BindView(R.id.card_rv)
    RecyclerView card_rv;
    @BindView(R.id.card_list_ll)
    LinearLayout card_list_ll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    CardPackAdapter cardPackAdapter;
    /**
     * This list is handed to the adapter on success and indexed by the click handler, so row
     * positions match it. It is only ever added to, never cleared.
     */
    private List<CardInfo> cardList = new ArrayList<>();


    @Override
    public void initView() {
        mTobBarTitle.setText("我的卡包");

        initRecyclerView();
        loadCardList();
        initListener();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        card_rv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_line_w));
        card_rv.addItemDecoration(dividerItemDecoration);
        cardPackAdapter = new CardPackAdapter(getContext());
        card_rv.setAdapter(cardPackAdapter);
    }

    private void initListener() {
        cardPackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The card fields are read from cardList at the tapped position. This lines up
                // with the rows because the adapter was given cardList itself. After an empty or
                // failed load the adapter holds a separate empty list, so no row exists to tap.
                Long id=cardList.get(position).getId();
                String name=cardList.get(position).getName();
                String cardId=cardList.get(position).getCardId();
                String memberBackdropImg=cardList.get(position).getMemberBackdropImg();
                String cardNumber=cardList.get(position).getCardNumber();
                BigDecimal amount=cardList.get(position).getAmount();
                String memberInfo=cardList.get(position).getMemberInfo();
                String mctId=cardList.get(position).getMctId();
                String avatar=cardList.get(position).getAvatar();

                // The Long id is turned into text, for example 42 becomes "42", before it goes to
                // LockDoorUtil.openDoor. A false result ends the click with no screen opened.
                if (!LockDoorUtil.openDoor(id+"")) {
                    return;
                }
                Intent intent = new Intent(getContext(), MineCardInfo.class);
                intent.putExtra("name", name);
                intent.putExtra("cardId", cardId);
                intent.putExtra("background", memberBackdropImg);
                intent.putExtra("cardNumber", cardNumber);
                intent.putExtra("memberInfo", memberInfo);
                // The amount travels as its BigDecimal text, for example 100.50 stays "100.50",
                // rather than as a numeric extra.
                intent.putExtra("amount", amount.toString());
                intent.putExtra("mctId", mctId);
                intent.putExtra("avatar", avatar);
                start(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_card_pack;

    }

    /**
     * Left empty because the card list is requested from initView through loadCardList.
     */
    @Override
    public void loadData() {

    }


    private void loadCardList() {
        RetrofitClient.getInstance().getApi().getCardInfoList()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriberDataPage<List<CardInfo>>(this) {

                    @Override
                    public void onHandleSuccess(List<CardInfo> data, List<CardInfo> rows, String message) {
                        // Only the data argument is used and rows is ignored. Null and empty data
                        // both take the empty-state branch.
                        if (data != null && data.size() != 0) {
                            // addAll appends to cardList, which starts empty, and loadCardList is
                            // called only from initView. The same list object is then given to the
                            // adapter.
                            cardList.addAll(data);
                            cardPackAdapter.setNewData(cardList);
                            // Once cards are shown, auto load-more and pull-to-refresh are turned
                            // off, so this single request is the only fill. In the empty branch
                            // the layout keeps its own settings.
                            mRefreshLayout.setEnableAutoLoadMore(false);
                            mRefreshLayout.setEnableRefresh(false);
                        }else {
                            // The adapter's data is replaced with an empty list so
                            // BaseQuickAdapter displays the empty view. That view is inflated
                            // without a parent and carries a placeholder icon and a no-cards
                            // message.
                            cardPackAdapter.setNewData(new ArrayList<>());
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                            ((ImageView)view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_shangchuan);
                            ((TextView)view.findViewById(R.id.tve)).setText("暂无会员卡~");
                            cardPackAdapter.setEmptyView(view);
                        }
                    }

                    @Override
                    public void onHandleError(Integer code, String msg) {
                        // A failed request gets exactly the same empty state as an empty result.
                        // No separate error message is shown.
                        cardPackAdapter.setNewData(new ArrayList<>());
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                        ((ImageView)view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_shangchuan);
                        ((TextView)view.findViewById(R.id.tve)).setText("暂无会员卡~");
                        cardPackAdapter.setEmptyView(view);
                    }
                });
    }
}
