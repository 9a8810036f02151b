/*
 * Shows a centered, title-less dialog listing three fixed map entries and passes a tapped row to a
 * caller-supplied MapItemClickListener. onCreateDialog builds a BaseDialog from dialog_select_map
 * and sizes the window to wrap its content. It binds tvTitle and recyclerView through ButterKnife,
 * and only then fills the list, because initRecyclerView needs the bound recyclerView. The click
 * listener is read once, when the adapter is built, so it has to be set before the dialog is
 * created. onDestroyView releases the bindings made in onCreateDialog.
 */
package com.selrovex.xiche.mvp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.BaseDialog;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.MapInfo;
import com.selrovex.xiche.mvp.ui.adapter.SelectMapAdapter;

import java.util.ArrayList;

public class SelectMapDialogFragment extends DialogFragment {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.dialogFragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_map);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Binding has to follow setContentView, because the views are looked up in the dialog's
        // content; the returned Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, dialog);
        window.setWindowAnimations(R.style.dialog_anim_style);

        initRecyclerView();

        return dialog;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.custom_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The entries are fixed here in this order, so positions 0, 1 and 2 reported to the
        // listener always refer to these three rows.
        ArrayList<MapInfo> list = new ArrayList<>();
        list.add(new MapInfo("腾讯地图",R.drawable.icon_tencent_logo));
        list.add(new MapInfo("百度地图",R.drawable.icon_baidu_logo));
        list.add(new MapInfo("高德地图",R.drawable.icon_gaode_logo));
        adapter = new SelectMapAdapter(list);
        // The adapter is wired only if a listener was stored before this call; a listener set
        // after the dialog is created is kept in the field but not attached to the adapter.
        if (itemClickListener != null){
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<MapInfo>() {
                @Override
                public void onItemClick(View view, int holderType, MapInfo data, int position) {
                    itemClickListener.onMapItemClick(view,data,position);
                }

                // Long clicks are ignored.
                @Override
                public void onItemLongClick(View view, int holderType, MapInfo data, int position) {

                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    private SelectMapAdapter adapter;
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateDialog, so this relies on the dialog having been
        // created first.
        unbinder.unbind();
    }

    protected MapItemClickListener<MapInfo> itemClickListener = null;

    /**
     * Stores the callback that initRecyclerView hooks to the adapter, so call this before the
     * dialog is shown.
     */
    public void setOnItemClickListener(MapItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * The type parameter is named MapInfo, so inside this interface it hides the entity class of
     * the same name and implementers choose the data type.
     */
    public interface MapItemClickListener<MapInfo>{
        void onMapItemClick(View view,MapInfo data,int position);
    }
}
