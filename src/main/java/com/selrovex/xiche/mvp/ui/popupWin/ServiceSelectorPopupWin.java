/*
 * Shows a full-width drop-down popup under an anchor view with two linked lists: top-level
 * categories in recyclerView and the chosen category's sub-categories in recyclerViewCategory.
 * show() only builds the popup; showAsDropDown() then displays it. Both lists are filled from the
 * inflate callback once the content view exists. Clicking a category refills the sub-category list
 * through one reused adapter, and clicks on either list are reported through
 * ServiceSelectorListener.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.popup.PopupWindowBuilder;
import com.selrovex.xiche.framework.util.ViewClickTracker;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.ui.adapter.SecondSelectorTitleAdapter;
import com.selrovex.xiche.mvp.ui.adapter.SecondSelectorValueAdapter;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ServiceSelectorPopupWin {
    /**
     * Placeholder shown instead of the sub-category list when the selected category has no
     * children.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.recyclerViewCategory)
    EmptyRecyclerView recyclerViewCategory;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    @BindView(R.id.empty_view)
    View empty_view;
    private SecondSelectorTitleAdapter categoryAdapter;
    private SecondSelectorValueAdapter subCategoryAdapter;
    /**
     * Replaced by the constructor's list, which is used without copying and gets an extra first
     * entry in initCategories.
     */
    private List<CategoryJson.CategoriesBean> categories = new ArrayList<>();
    private List<CategoryJson.CategoriesBean.CategoriesSEBean> subCategories = new ArrayList<>();

    private PopupWindowBuilder popupWindow;
    private int selectedCategoryIndex = 0;
    private int selectedSubCategoryIndex = 0;
    private View anchorView;

    /**
     * May be null; each callback checks it before use.
     */
    private ServiceSelectorListener listener;

    public interface ServiceSelectorListener {
        public void onSubCategorySelected(View view, CategoryJson.CategoriesBean.CategoriesSEBean node, int index);

        public void onCategorySelected(View view, CategoryJson.CategoriesBean node, int index);

        public void onDismissed();

    }

    public ServiceSelectorPopupWin(List<CategoryJson.CategoriesBean> categories, View anchorView) {
        this.categories = categories;
        this.anchorView = anchorView;
    }


    /**
     * A non-null, non-empty child list hides the placeholder and shows the list, while null or
     * empty does the reverse. The adapter and its two listeners are created on the first non-empty
     * call only. Later calls give the new list to the same adapter, reset its selection state and
     * refresh it, so listeners are never registered twice.
     */
    private void showSubCategories(CategoryJson.CategoriesBean node) {
        List<CategoryJson.CategoriesBean.CategoriesSEBean> subCategories = node.getCategories();
        if (subCategories != null && subCategories.size() > 0) {
            view.setVisibility(View.GONE);
            recyclerViewCategory.setVisibility(View.VISIBLE);
            if (subCategoryAdapter == null) {
                subCategoryAdapter = new SecondSelectorValueAdapter(subCategories);
                subCategoryAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<CategoryJson.CategoriesBean.CategoriesSEBean>() {
                    @Override
                    public void onItemClick(View view, int viewType, CategoryJson.CategoriesBean.CategoriesSEBean data, int position) {
                        subCategoryAdapter.setSelected(position, true);
                        selectedSubCategoryIndex = position;
                        recyclerViewCategory.scrollToPosition(position);
                        if (listener != null) {
                            listener.onSubCategorySelected(view, data, position);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int viewType, CategoryJson.CategoriesBean.CategoriesSEBean data, int
                            position) {

                    }
                });

                // Handles selection changes raised by the adapter itself; it syncs the index and
                // scroll position but never notifies the listener.
                subCategoryAdapter.setOnRecyclerViewItemSelectedChane(new DefaultAdapter.OnRecyclerViewItemSelectedChane<CategoryJson.CategoriesBean.CategoriesSEBean>() {
                    @Override
                    public void onRecyclerViewItemSelectedChane(View view, int viewType, CategoryJson.CategoriesBean.CategoriesSEBean data, int
                            position, boolean newSelected) {
                        subCategoryAdapter.setSelected(position, true);
                        selectedSubCategoryIndex = position;
                        recyclerViewCategory.scrollToPosition(position);
                    }
                });

                recyclerViewCategory.setAdapter(subCategoryAdapter);
            } else {
                subCategoryAdapter.setInfos(subCategories);
                subCategoryAdapter.initSelecedList();
                subCategoryAdapter.notifyDataSetChanged();
            }

        } else {
            view.setVisibility(View.VISIBLE);
            recyclerViewCategory.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts a synthetic "all" entry at index 0 of the caller's own list, so 3 categories become
     * 4 and every reported position counts that entry. With a null or empty list, nothing is set
     * up and no adapter is attached.
     */
    private void initCategories() {
        if (categories != null && categories.size() > 0) {
            // Prepend an "all categories" entry
            CategoryJson.CategoriesBean node = new CategoryJson.CategoriesBean();
            // anchorView supplies the context for the string, so this needs it still set, as it is
            // before release().
            node.setName(anchorView.getContext().getString(R.string.allCategory));
            categories.add(0, node);
            categoryAdapter = new SecondSelectorTitleAdapter(categories);
            categoryAdapter.setSelected(0, true);
            categoryAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<CategoryJson.CategoriesBean>() {
                @Override
                public void onItemClick(View view, int viewType, CategoryJson.CategoriesBean
                        data, int position) {
                    // The sub-category list is refilled first and only then scrolled to its top,
                    // so a new list does not open at the old offset.
                    categoryAdapter.setSelected(position, true);
                    recyclerView.scrollToPosition(position);
                    showSubCategories(data);
                    recyclerViewCategory.scrollToPosition(0);
                    selectedCategoryIndex = position;

                    if (listener != null) {
                        listener.onCategorySelected(view, data, position);
                    }
                }

                @Override
                public void onItemLongClick(View view, int viewType, CategoryJson.CategoriesBean data, int position) {

                }
            });
            recyclerView.setAdapter(categoryAdapter);

            // Starts with the synthetic first entry selected and its children shown.
            showSubCategories(categories.get(0));
        }
    }

    public void show() {
        PopupWindowBuilder.Builder builder = PopupWindowBuilder.builder();
        builder.setAnchorView(anchorView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setClippingEnabled(false);
        builder.setFullWidth(true);
        builder.setClippingEnabled(false);
        builder.setFullWidth(true);
        builder.setContentView(View.inflate(App.context, R.layout.popup_win_sencond_selector, null));
        builder.setInflateCallback(new PopupWindowBuilder.InflateCallback() {
            @Override
            public void onInflated(View view) {
                // tvEmptyTitle and recyclerView are used right after this call, so it must come
                // first.
                ViewClickTracker.bind(ServiceSelectorPopupWin.this,view);
                tvEmptyTitle.setText("暂无分类信息");
                recyclerView.setEmptyView(empty_view);
                initCategories();
            }
        });

        // The dismiss callback is registered only if a listener is already set here, so
        // setOnItemListener has to be called before show().
        if (listener != null) {
            builder.setDismissCallback(new PopupWindowBuilder.DismissCallback() {
                @Override
                public void onDismiss() {
                    listener.onDismissed();
                }
            });
        }
        popupWindow = builder.build();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Needs show() first, because popupWindow is null before it and after release().
     */
    public void showAsDropDown() {
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    /**
     * Clears the popup and anchor, so show() must build a new popup before the next display or
     * dismiss.
     */
    public void release() {
        popupWindow.dismiss();
        anchorView = null;
        popupWindow = null;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }


    public void setOnItemListener(ServiceSelectorListener listener) {
        this.listener = listener;
    }

}
