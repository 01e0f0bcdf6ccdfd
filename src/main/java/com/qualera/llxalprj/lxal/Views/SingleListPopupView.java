/*
 * Shows a partial-shadow dropdown for one HomeCaseFilterModel.FilterGroup and reports picks,
 * resets and submits to a SelectionListener. A plain group is drawn as a one-column text list. An
 * OTHER group is drawn as titled rows of single-choice tags, one row per child group. Selections
 * are written straight into the group model through setmValueSelected, and the adapter reads that
 * value back to mark selected views, so the model is the shared state. onCreate() builds the views
 * and adapter, and setData() swaps in a new group. The reset/submit footer is shown only for OTHER
 * groups.
 */
package com.qualera.llxalprj.lxal.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qualera.llxalprj.lxal.Beans.HomeCaseFilterModel;
import com.sbditi.lxal.R;

import app.util.DimensionUtil;

import java.util.List;

/**
 * 单列表弹窗
 */
public class SingleListPopupView extends PartShadowPopupView {
    public Context context;
    public RecyclerView recyclerView;
    /**
     * The group being shown. Tag picks, list picks and resetFilter all change it in place, and the
     * adapter keeps its own reference to it.
     */
    public HomeCaseFilterModel.FilterGroup filterGroup;
    public FilterAdapter adapter;
    public LinearLayout footerLayout;
    public TextView submitView, resetView;
    public SelectionListener selectionListener;

    /**
     * DEFAULT is sent for a plain-list pick with the item index. RESET and SUBMIT come from the
     * footer buttons with index 0.
     */
    public enum FilterAction {
        /**
         * 子项选择
         */
        DEFAULT,
        /**
         * 重置
         */
        RESET,
        /**
         * 提交
         */
        SUBMIT
    }

    public SingleListPopupView(Context context, HomeCaseFilterModel.FilterGroup filterGroup, SelectionListener listener) {
        super(context);
        this.context = context;
        this.selectionListener = listener;
        this.filterGroup = filterGroup;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_list_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rcl_table);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        footerLayout = findViewById(R.id.ll_footer);
        submitView = findViewById(R.id.tv_submit);
        resetView = findViewById(R.id.tv_reset);
        resetView.setOnClickListener(v -> {
            // The model is reset before the listener is told, so the listener sees the reset
            // values. The popup stays open after a reset, unlike after a submit.
            resetFilter();
            if (selectionListener != null) {
                selectionListener.onAction(0, FilterAction.RESET);
            }
        });
        submitView.setOnClickListener(v -> {
            if (selectionListener != null) {
                selectionListener.onAction(0, FilterAction.SUBMIT);
            }
            SingleListPopupView.this.smartDismiss();
        });
        // Only plain-list rows reach this callback, and it calls smartDismiss() after every pick. In OTHER
        // groups, tag taps go through selectTag and change only the model.
        adapter = new FilterAdapter(context, filterGroup, (position, action) -> {
            if (selectionListener != null) {
                selectionListener.onAction(position, action);
            }
            SingleListPopupView.this.smartDismiss();
        });
        recyclerView.setAdapter(adapter);
        // Sets the footer from the group given to the constructor or stored by an earlier setData
        // call.
        updateFooterVisibility();
    }

    /**
     * 控制是否显示底部
     */
    public final void updateFooterVisibility() {
        // setData can run before onCreate() has found the views.
        if (footerLayout == null) {
            return;
        }
        // Hides the footer first, so a group that changes from OTHER to another type loses the
        // footer on the next call.
        footerLayout.setVisibility(GONE);
        if (filterGroup.getmType() == HomeCaseFilterModel.FilterGroupType.OTHER) {
            footerLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 重置清空数据
     */
    public final void resetFilter() {
        // Only OTHER groups have child groups with tag selections, so other types are left
        // unchanged.
        if (filterGroup.getmType() != HomeCaseFilterModel.FilterGroupType.OTHER) {
            return;
        }
        for (int i = 0; i < filterGroup.getmChildGroups().size(); i++) {
            // 重置为全部
            filterGroup.getmChildGroups().get(i).setmValueSelected("全部");
        }
        // Passing the same group again runs notifyDataSetChanged, which rebuilds every tag row so
        // the reset values show as selected.
        setData(filterGroup);
    }

    public void setData(HomeCaseFilterModel.FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        // Before onCreate() runs, only the field is stored; onCreate() later builds the adapter from it.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        // The adapter holds its own group reference, so without this line it would keep drawing
        // the old group.
        adapter.group = filterGroup;
        recyclerView.getAdapter().notifyDataSetChanged();
        updateFooterVisibility();
    }

    /**
     * 适配器
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public HomeCaseFilterModel.FilterGroup group;
        public SelectionListener listener;

        public FilterAdapter(Context context, HomeCaseFilterModel.FilterGroup group, SelectionListener listener) {
            this.context = context;
            this.group = group;
            this.listener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is chosen by the group's type, not by position, so every row in one
            // list shares the same holder kind.
            if (group.getmType() == HomeCaseFilterModel.FilterGroupType.OTHER) {
                return HomeCaseFilterModel.FilterGroupType.OTHER.ordinal();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {
            // An OTHER group has one row per child group. Other groups have one row per item.
            if (group.getmType() == HomeCaseFilterModel.FilterGroupType.OTHER) {
                return group.getmChildGroups().size();
            } else {
                return group.getmItems().size();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HomeCaseFilterModel.FilterGroupType.OTHER.ordinal()) {
                return new FlexHolder(LayoutInflater.from(context).inflate(R.layout.cell_flex_item_layout, parent, false));
            } else {
                return new TextHolder(LayoutInflater.from(context).inflate(R.layout.cell_text_item_layout, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == HomeCaseFilterModel.FilterGroupType.OTHER.ordinal()) {
                bindFlex((FlexHolder) holder, position);
            } else {
                bindText((TextHolder) holder, position);
            }
        }

        /**
         * 填充Flex布局
         */
        public final void fillTags(FlexboxLayout layout, HomeCaseFilterModel.FilterGroup group) {
            // A recycled row may still hold the tags of another child group, so the old tags are
            // cleared before new ones are added.
            layout.removeAllViews();
            List<String> items = group.getmItems();
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i);
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag_layout, null);
                view.setText(item);
                view.setSingleLine();
                view.setTag(i);
                view.setSelected(false);
                // The match ignores case, so any item equal to the stored value apart from letter
                // case is also shown as selected.
                if (item.equalsIgnoreCase(group.getmValueSelected())) {
                    // 对于选中项处理，选中项也可能是默认
                    view.setSelected(true);
                }
                view.setOnClickListener(v -> selectTag(v, layout, group));
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // Uses 5 dp, converted to pixels, for the top, right and bottom margins and 0 on
                // the left, so a row's first tag lines up with the row start.
                int margin = DimensionUtil.dpToPx(context, 5);
                lp.setMargins(0, margin, margin, margin);
                view.setLayoutParams(lp);
                layout.addView(view);
            }
        }

        public final void selectTag(View view, FlexboxLayout layout, HomeCaseFilterModel.FilterGroup group) {
            // Single choice within one row: only this FlexboxLayout's children are cleared, and
            // other child groups keep their selection.
            for (int i = 0; i < layout.getChildCount(); i++) {
                layout.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            // No listener is called, so the choice is held only in the child group model until the
            // footer reports SUBMIT.
            group.setmValueSelected(((TextView) view).getText().toString());
        }

        public final void bindText(TextHolder holder, int position) {
            String item = group.getmItems().get(position);
            holder.titleView.setText(item);
            holder.titleView.setSelected(false);
            if (item.equalsIgnoreCase(group.getmValueSelected())) {
                holder.titleView.setSelected(true);
            }
            // The click handler keeps the position from bind time, not the holder's current
            // position.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    int i = position;
                    // If the items list has shrunk since binding, an out-of-range stored position
                    // falls back to item 0. For example, a row bound at 5 with only 3 items left
                    // selects item 0.
                    if (i >= group.getmItems().size()) {
                        i = 0;
                    }
                    group.setmValueSelected(group.getmItems().get(i));
                    // Other rows are not cleared here, because the onCreate callback dismisses the
                    // popup right after.
                    holder.titleView.setSelected(true);
                    listener.onAction(i, FilterAction.DEFAULT);
                }
            });
        }

        public final void bindFlex(FlexHolder holder, int position) {
            // Each row shows one child group: its title, then its items as tags.
            HomeCaseFilterModel.FilterGroup childGroup = group.getmChildGroups().get(position);
            holder.titleView.setText(childGroup.getmTitle());
            fillTags(holder.tagsLayout, childGroup);
        }

        public class FlexHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public FlexboxLayout tagsLayout;

            public FlexHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                tagsLayout = itemView.findViewById(R.id.fbl_tags);
            }
        }

        public class TextHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public TextHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * 监听器
     */
    public interface SelectionListener {
        /**
         * childIndex is the picked item index for DEFAULT and 0 for RESET and SUBMIT.
         */
        void onAction(int childIndex, FilterAction action);
    }
}
