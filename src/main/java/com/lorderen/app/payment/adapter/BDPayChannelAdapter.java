/*
 * Shows the cashier's list of payment channels in a RecyclerView. Each row is drawn by the
 * delegate that claims the item's view type value: plain channel, title, more-options footer,
 * quick-pay add-card header or bank-card expand row. Tapping a usable channel row moves the single
 * selection, which is kept in mCurrentPosition and in each item's sel flag, and hands the chosen
 * item to PaymentManager. The footer expands the list in place from the full list passed to
 * setAll, so setAll must be called before the footer can be tapped. The add-card and expand rows
 * only post EventBus events and leave any rebuild of the list to their subscribers.
 */
package com.lorderen.app.payment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.adapter.base.IViewHolder;
import com.lorderen.app.payment.adapter.base.ItemViewDelegate;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.bean.response.PayChannelsResponse;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.PaymentManager;
import com.lorderen.app.payment.widget.BDCheckBox;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BDPayChannelAdapter extends MultiItemTypeAdapter<PayChannelsResponse> {

    /**
     * Every item must carry one of these five values from getViewType, because each delegate
     * claims exactly one value and no other.
     */
    public static final int VIEW_TYPE_HEAD = 0;
    public static final int VIEW_TYPE_FOOT = 1;
    public static final int VIEW_TYPE_NORMAL = 2;
    public static final int VIEW_TYPE_QUICK_PAY_HEAD = 3;
    public static final int VIEW_TYPE_EXPAND_BANK_CARD = 4;
    /**
     * 当前选中的位置
     */
    private int mCurrentPosition = -1;

    /**
     * The full channel list; the footer click appends entries from it to the shown list mData.
     */
    private List<PayChannelsResponse> mAll;

    /**
     * 是否显示更多按钮
     */
    public boolean haveFoot = false;

    public void setAll(List<PayChannelsResponse> all) {
        mAll = all;
    }

    public void setHaveFoot(boolean haveFoot) {
        this.haveFoot = haveFoot;
    }


    /**
     * Registers the five row delegates; the shared data list is owned by the base adapter.
     */
    public BDPayChannelAdapter(Context context, List<PayChannelsResponse> data) {
        super(context, data);
        addItemViewDelegate(new ItemDelegate());
        addItemViewDelegate(new HeadDelegate());
        addItemViewDelegate(new FootDelegate());
        addItemViewDelegate(new QuickPayHeadDelegate());
        addItemViewDelegate(new QuickPayFootDelegate());
    }


    /**
     * 普通项
     */
    public class ItemDelegate implements ItemViewDelegate<PayChannelsResponse> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_pay_channel;
        }

        @Override
        public boolean isForViewType(PayChannelsResponse item, int position) {
            // Claims only plain channel rows; the selection and divider logic below applies to
            // these rows alone.
            return item.getViewType() == VIEW_TYPE_NORMAL;
        }

        @Override
        public void convert(IViewHolder holder, PayChannelsResponse bean, int position) {


            // The click handler captures the position and bean from this bind, so it acts on the
            // row as it was bound.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows marked unusable ignore taps, so they can never become selected.
                    if (!bean.isCanUse()) {
                        return;
                    }
                    // Tapping the row that is already selected does nothing; a channel cannot be
                    // deselected by tapping it again.
                    if (position != mCurrentPosition) {
                        /*
                         * 先取消前面选中，再改变当前选中的位置
                         */
                        if (mCurrentPosition >= 0) {
                            PayChannelsResponse previous = getItem(mCurrentPosition);
                            if (previous != null) {
                                previous.setSel(false);
                            }
                        }
                        mCurrentPosition = position;
                        bean.setSel(true);
                        // The chosen item is handed to PaymentManager, and the full refresh
                        // redraws both the old and the new check box.
                        PaymentManager.getInstance().setSelBean(bean);
                        notifyDataSetChanged();
                    }

                }
            });


            // Picks up a selection that arrives already set in the data, so a later tap can clear
            // that preselected item.
            if (bean.isSel()) {
                mCurrentPosition = position;
            }


            holder.setText(R.id.tv_pay_channel_title, bean.getChannelName());
            BDCheckBox checkBox = (BDCheckBox) holder.getView(R.id.check_box);
            checkBox.setUnable(bean.isSel(), bean.isCanUse());

             //假如有提示文案则展示
            holder.setVisible(R.id.tv_pay_channel_disc, !TextUtils.isEmpty(bean.getParam1()));
            // Shows param1 as the hint text when it is present; otherwise the hint is hidden and
            // emptied.
            holder.setText(R.id.tv_pay_channel_disc,TextUtils.isEmpty(bean.getParam1())?"":bean.getParam1());

          // A RECOMMEND_TEXT show type overrides the hint above: the hint is always shown, and
          // showContent replaces param1 only when it is non-empty, otherwise the param1 text (or
          // "") stays.
          if (!TextUtils.isEmpty(bean.getShowType()) && TextUtils.equals(bean.getShowType(), "RECOMMEND_TEXT")) { //假如showType是 RECOMMEND_TEXT，展示推荐文案
                holder.setVisible(R.id.tv_pay_channel_disc, true);
                if (!TextUtils.isEmpty(bean.getShowContent())) {
                    holder.setText(R.id.tv_pay_channel_disc, bean.getShowContent());
                }
            }


            // A quick-pay card row gets its card's last four digits in the title, for example
            // "Card (1234)", and its icon hidden; every other row gets a channel icon and a bold
            // title.
            if (TextUtils.equals(bean.getChannelCode(), "UNION_MS_POS") && TextUtils.equals(bean.getProductCode(), "QUICK_PAY")) {
                holder.setText(R.id.tv_pay_channel_title, bean.getChannelName() + " (" + bean.getCardNo().substring(bean.getCardNo().length() - 4) + ")");
                holder.setInvisible(R.id.iv_pay_channel_icon,true);
            } else {
                holder.setInvisible(R.id.iv_pay_channel_icon,false);
                holder.setImageResource(R.id.iv_pay_channel_icon, getIcon(bean));
                holder.setTextStyle(R.id.tv_pay_channel_title, Typeface.BOLD);
            }
            // Hides the divider under the last channel row. With a footer, 5 items put the footer
            // at 4, so only positions 0 to 2 show a line; without one, 4 items also show lines
            // only at 0 to 2.
            if (haveFoot) {
                holder.setVisible(R.id.line, position < getData().size() - 2);
            } else {
                holder.setVisible(R.id.line, position < getData().size() - 1);
            }
        }

        /**
         * Maps the channel code to its icon resource by exact, case-sensitive match, and returns 0
         * for any other code.
         */
        private int getIcon(PayChannelsResponse bean) {
            int imageId = 0;
            if (bean.getChannelCode().equals("ALIPAY")) {
                imageId = R.mipmap.ic_alipay;
            } else if (bean.getChannelCode().equals("WEIXIN")) {
                imageId = R.mipmap.ic_wxpay;
            } else if (bean.getChannelCode().equals("UNION")) {
                imageId = R.mipmap.ic_union;
            } else if (bean.getChannelCode().equals("YEEPAY")) {
                imageId = R.mipmap.ic_yeepay;
            } else if (bean.getChannelCode().equals("DIGICCY")) {
                imageId = R.mipmap.icon_shuzi;
            } else if (bean.getChannelCode().equals("HuiFu")) {
                imageId = R.mipmap.icon_huifu;
            }
            return imageId;
        }

        /**
         * 给卡号拼上 * 展示
         */
        private String settingCardNo(String cardNo) {
            // Masks all but the last four characters, so "12345678" becomes "****5678"; a value of
            // four characters or fewer is returned unchanged.
            if (cardNo.length() > 4) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cardNo.length() - 4; i++) {
                    sb.append("*");
                }
                sb.append(cardNo.substring(cardNo.length() - 4));
                return sb.toString();
            }
            return cardNo;
        }


    }


    /**
     * 标题项
     */
    public class HeadDelegate implements ItemViewDelegate<PayChannelsResponse> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_pay_channel_title;
        }

        @Override
        public boolean isForViewType(PayChannelsResponse item, int position) {
            return item.getViewType() == VIEW_TYPE_HEAD;
        }

        @Override
        public void convert(IViewHolder holder, PayChannelsResponse bean, int position) {
            // When the title is the only item in the list, its divider is hidden because nothing
            // follows it.
            if (mData.size() == 1) {
                holder.getView(R.id.line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 快捷支付添加银行卡标头
     */
    public class QuickPayHeadDelegate implements ItemViewDelegate<PayChannelsResponse> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_pay_channel_quick_pay_head;
        }

        @Override
        public boolean isForViewType(PayChannelsResponse item, int position) {
            return item.getViewType() == VIEW_TYPE_QUICK_PAY_HEAD;
        }

        @Override
        public void convert(IViewHolder holder, PayChannelsResponse bean, int position) {
            holder.getView(R.id.ll_add_bank_card).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only posts the event; adding the card and refreshing the list are left to
                    // its subscribers.
                    EventBus.getDefault().post(new EventManager.AddBankCard());
                }
            });
        }
    }

    /**
     * 快捷支付银行卡展开按钮
     */
    public class QuickPayFootDelegate implements ItemViewDelegate<PayChannelsResponse> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_pay_channel_more_bank;
        }

        @Override
        public boolean isForViewType(PayChannelsResponse item, int position) {
            return item.getViewType() == VIEW_TYPE_EXPAND_BANK_CARD;
        }

        @Override
        public void convert(IViewHolder holder, PayChannelsResponse bean, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the post, so a subscriber that rebuilds the cashier
                    // already sees the card list as expanded.
                    PaymentManager.getInstance().setBankCardExpanded(true);
                    EventBus.getDefault().post(new EventManager.UpdateCashier());
                }
            });
        }
    }

    /**
     * 其他选择
     */
    public class FootDelegate implements ItemViewDelegate<PayChannelsResponse> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_pay_channel_more;
        }

        @Override
        public boolean isForViewType(PayChannelsResponse item, int position) {
            return item.getViewType() == VIEW_TYPE_FOOT;
        }

        @Override
        public void convert(IViewHolder holder, PayChannelsResponse paySelBean, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the footer at its bound position, then turns haveFoot off so the
                    // channel rows stop reserving a slot for it.
                    mData.remove(position);
                    notifyItemRemoved(position);
                    haveFoot = false;
                    // Appends every entry of mAll from index num onward. For example, 5 shown
                    // items with the footer last become 4, num is 3, and mAll entries 3 onward are
                    // added.
                    int num = mData.size() - 1;
                    for (int i = 0; i < mAll.size(); i++) {
                        if (i >= num) {
                            mData.add(mAll.get(i));
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
