/*
 * Recycler adapter for application rows, built on BaseQuickAdapter with one item layout. The
 * constructor sends row taps to onRowClick, and child taps on the agree and ignore buttons to
 * onAgreeClick and onIgnoreClick. These hooks are empty here and are meant to be overridden by a
 * subclass. convert styles each row from item.status: 2 shows an active agree button plus the
 * ignore button, 1 shows an added label, 3 an ignored label, and any other value an empty label.
 * setIgnored and setAdded change status on the item itself and refresh that one row, so the next
 * bind shows the new state.
 */
package com.base.chat.feature.user.applylist.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.bus.androidutils.widget.imageview.TmdImageView;
import com.bus.httpclient.model.response.ApplyListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vczaD.lsF4M.R;

import app.boot.util.StringHelper;
import h.b.a.d.g0;
import h.b.a.d.u0;

public class ApplyListAdapter extends BaseQuickAdapter<ApplyListResp.Data, BaseViewHolder> {
    public ApplyListAdapter() {
        super(R.layout.tmd_apply_list_item, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData(), so the hook receives the same item object that
                // convert bound.
                ApplyListResp.Data item = getData().get(position);
                ApplyListAdapter.this.onRowClick(item, position);
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyListResp.Data item = getData().get(position);
                if (view.getId() == R.id.tv_agreeBtn) {
                    // 同意
                    if (item.status == 2) {
                        onAgreeClick(item, position, view);
                    }
                } else if (view.getId() == R.id.tv_ignoreBtn) {
                    // 忽略
                    onIgnoreClick(item, position, view);
                }
            }
        });
    }

    public void onRowClick(ApplyListResp.Data item, int position) {

    }

    public void onAgreeClick(ApplyListResp.Data item, int position, View view) {

    }

    public void onIgnoreClick(ApplyListResp.Data item, int position, View view) {

    }

    @Override
    public void convert(BaseViewHolder holder, ApplyListResp.Data item) {
        TmdImageView hiv_avatar = holder.getView(R.id.hiv_avatar);
        TextView tv_name = holder.getView(com.base.social.R.id.tv_name);
        TextView tv_subtitle = holder.getView(R.id.tv_subtitle);

        TextView tv_agreeBtn = holder.getView(R.id.tv_agreeBtn);
        TextView tv_ignoreBtn = holder.getView(R.id.tv_ignoreBtn);

        hiv_avatar.loadUrl(item.avatar);
        tv_name.setText(StringHelper.safeText(item.nick));
        tv_subtitle.setText(StringHelper.safeText(item.greet));

        tv_agreeBtn.setEnabled(true);
        // Both buttons register child clicks on every bind whatever the status. Filtering happens
        // in the constructor's child listener and through visibility.
        holder.addOnClickListener(tv_agreeBtn.getId());
        // For example, status 2 gets the selector background, selector text colours and the agree
        // label. Status 1 gets a transparent background, gray_888888 text and the added label.
        if (item.status == 2) {
            tv_agreeBtn.setBackground(g0.a(R.drawable.sel_add_friend_btn));
            tv_agreeBtn.setTextColor(u0.a().getResources().getColorStateList(R.color.sel_add_friend_txt));
            tv_agreeBtn.setText(com.base.social.R.string.agree);
        } else if (item.status == 1) {
            tv_agreeBtn.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tv_agreeBtn.setTextColor(u0.a().getResources().getColor(com.base.social.R.color.gray_888888));
            tv_agreeBtn.setText(com.base.social.R.string.added);
        } else if (item.status == 3) {
            tv_agreeBtn.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tv_agreeBtn.setTextColor(u0.a().getResources().getColor(com.base.social.R.color.gray_888888));
            tv_agreeBtn.setText(com.base.social.R.string.already_ignore);
        } else {
            tv_agreeBtn.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tv_agreeBtn.setTextColor(u0.a().getResources().getColor(com.base.social.R.color.gray_888888));
            tv_agreeBtn.setText(com.base.social.R.string.empty);
        }

        tv_ignoreBtn.setEnabled(true);
        holder.addOnClickListener(tv_ignoreBtn.getId());
        // The ignore button is visible only while status is 2, so a row that has been handled
        // cannot be ignored again.
        if (item.status == 2) {
            tv_ignoreBtn.setVisibility(View.VISIBLE);
        } else {
            tv_ignoreBtn.setVisibility(View.GONE);
        }
    }

    public void setIgnored(int position) {
        // Setting status to 3 makes convert show the already-ignored label and hide the ignore
        // button on the next bind.
        getData().get(position).status = 3;
        refreshNotifyItemChanged(position);
    }

    public void setAdded(int position) {
        getData().get(position).status = 1;
        // Adds the header count because position is a data index, while notifyItemChanged takes an
        // adapter position. With the single spacer header, data index 0 refreshes adapter row 1.
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
